package app.dashboard.presenter;

import app.feedback.ScreenView;

/**
 * View contract for the dashboard screen.
 *
 * Extends {@link ScreenView}.
 */
public interface DashboardMvpView extends ScreenView {

    /**
     * Called when no cards or accounts were found.
     */
    void onSessionPaused();

    /**
     * Called when a card list was returned.
     */
    void onSessionResumed();

    void refreshContent();

    /**
     * Shows the account selection dialog when multiple accounts are
     * available.
     */
    void showMultipleAccountsDialog();

    /**
     * Warns the user that the balance is low.
     */
    void showLowBalanceWarning();

    void showHomeScreen();

    void showLoadingError();

    /**
     * Enables or disables the buttons.
     * 
     * @param enabled whether the buttons are enabled.
     */
    void setButtonsEnabled(boolean enabled);

    /**
     * Shows or hides the progress indicator.
     * 
     * @param progressVisible whether to show the progress indicator.
     */
    void setProgressVisible(boolean progressVisible);

    void showTermsDialog();

    void showNoAccounts();

    void showDefaultScreen();

    /**
     * Set to false before a balance request and to true when the request fails.
     */
    void setBalanceErrorVisible(boolean arg);

    void setAppTitle(String arg);

    /**
     * Shows the user's name.
     * 
     * @param arg the user's name.
     */
    void setUserName(String arg);

    void setBalanceProgressVisible(boolean arg);

    void showCardsList();

    void setSwipeEnabled(boolean arg);

    /**
     * The presenter calls this at the start of several flows and on card and account errors.
     */
    void onAddFundsRequested();

    void onDismissConfirmed();

    void resetToDefault();

    /**
     * Shown after a session clear, a module reset, or RPP selection.
     */
    void showMainView();

    /**
     * Opens the given web page.
     * 
     * @param arg URL of the page.
     */
    void openWebPage(String arg);

    void showEmptyMessage();

    void setLimitReached(boolean arg);

    /**
     * Called before most presenter actions and on most error paths.
     */
    void hideProgressBar();

    void onSessionEndRequested();

    /**
     * Shows the formatted balance.
     * 
     * @param arg the formatted balance amount.
     */
    void setBalanceText(String arg);
}
