package app.dashboard.presenter;

import app.feedback.MvpPresenter;

/**
 * Presenter contract for the dashboard screen.
 *
 * Implemented by {@link DashboardPresenterImpl}.
 */
public interface DashboardPresenter<V extends DashboardMvpView> extends MvpPresenter<V> {

    /**
     * The implementation resets the selected account index to 0 and shows an empty state.
     */
    void resetAccounts();

    void showDashboardContent();

    /**
     * Stores the given search query.
     * 
     * @param arg the search text.
     */
    void setSearchQuery(String arg);

    void onViewReady();

    void updateTitle();

    void onAccountsUnavailable();

    /**
     * Selects the RPP module and shows the main view.
     */
    void onRppSelected();

    void onSettingsRequested();

    /**
     * The implementation loads the accounts when no default phone is stored, otherwise the cards.
     */
    void onStart();

    void onScreenChanged();

    /**
     * Continues only for one app version while not logged in. Otherwise it only clears the loading
     * state.
     */
    void onPaymentRequested();

    /**
     * Opens the VPM page.
     */
    void onVpmPageRequested();

    /**
     * Shows a message with the updated balance.
     * 
     * @param arg updated balance amount as a string.
     */
    void onBalanceUpdated(String arg);

    void onCardsRefreshed();

    void onLoadingStarted();

    void onRetryRequested();

    void onEmptyState();

    /**
     * Loads the account status.
     */
    void loadBalanceStatus();

    /**
     * Opens the FAQ page.
     */
    void onFaqRequested();

    /**
     * Clears the session and shows the main view.
     */
    void onResetRequested();

    void onHomeRequested();

    /**
     * Prepares the view and loads the accounts or the cards.
     */
    void onViewAttached();

    /**
     * Loads the account balance.
     */
    void onBalanceRequested();

    /**
     * Reloads the user profile.
     */
    void onProfileRequested();
}
