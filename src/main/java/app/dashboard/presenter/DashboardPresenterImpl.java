package app.dashboard.presenter;

import io.reactivex.disposables.CompositeDisposable;

import account.balance.BalanceResponse;
import model.ApiStatusResponse;
import app.phones.model.AccountItem;
import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.payment.request.CardListResponse;
import app.payment.request.CustomerPhone;
import app.profile.UserProfile;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import java.util.List;

/**
 * Presenter for the accounts dashboard, responsible for refreshing the
 * accounts list, balances, and the user profile. Implements
 * {@link DashboardPresenter}.
 *
 * Coordinates data through {@link DataManager}. Errors are surfaced through the view.
 */
public class DashboardPresenterImpl<V extends DashboardMvpView> extends FeedbackPresenter<V> implements DashboardPresenter<V> {

    /**
     * Creates the presenter with the given data manager, scheduler provider,
     * and subscription holder.
     * 
     * @param dataManager the data manager
     * @param schedulerProvider the scheduler provider
     * @param compositeDisposable the subscription holder
     */
    DashboardPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // The base presenter holds the dependencies. This class reads them only through
        // getDataManager(), getSchedulerProvider() and getCompositeDisposable().
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Shows refresh error UI state.
     * 
     * @param error the error raised by the profile request.
     */
    private void showRefreshError(Throwable error) {
        // Responses can arrive after the view has detached, so each handler that touches the view
        // returns early in that case.
        if (!isViewAttached()) {
            return;
        }

        getView().setUserName("");
        getView().setProgressVisible(false);
        getView().setButtonsEnabled(true);
        getView().hideProgressBar();
        // Only ANError goes to the shared API error handling. Any other throwable only resets the
        // header state above.
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Refreshes the profile and shows the terms dialog when the status is set,
     * the flag was not set before and the message is empty.
     * 
     * @param arg the status response from the accounts request.
     */
    private void onStatusChecked(ApiStatusResponse arg) {
        // Short-circuit order matters here. ensureTermsAccepted() stores its flag, but it runs
        // only when the status is non-null. The dialog therefore shows for the first non-null
        // status with a null or empty message and never again once the flag is stored.
        if (!isViewAttached()) {
            return;
        }
        if (arg.getStatus() != null && (!ensureTermsAccepted() && (arg.getMessage() == null || arg.getMessage().equals("")))) {
            refreshProfile();
            getView().showTermsDialog();
            return;
        }
    }

    /**
     * Stops the loading state and reports the error.
     * 
     * @param error the error raised by the status request.
     */
    private void onStatusError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Populates the profile header fields on successful profile load.
     * 
     * @param profile the profile response.
     */
    private void onProfileLoaded(UserProfile profile) {
        if (!isViewAttached()) {
            return;
        }

        // The display name is first and last name joined by one space: "Ann" and "Lee" give "Ann
        // Lee". Java string concatenation turns a null part into the text "null".
        String arg = profile.getFirstName() + " " + profile.getLastName();
        getView().setUserName(arg);
        // The profile fields are stored in the data manager as well as shown. The username is
        // stored separately from the display name.
        getDataManager().setCurrentUserName(profile.getUsername());
        getDataManager().setCurrentUserFirstName(profile.getFirstName());
        getDataManager().setCurrentUserLastName(profile.getLastName());
        getDataManager().setCurrentUserEmail(profile.getEmail());
        getView().setProgressVisible(false);
    }

    /**
     * Resets the profile header and reports the error.
     * 
     * @param error the error raised by the profile request.
     */
    private void onProfileError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setUserName("");
        getView().setProgressVisible(false);
        getView().setButtonsEnabled(true);
        getView().hideProgressBar();
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Resets the selected module and shows the main view once the pending
     * requests were fetched.
     * 
     * @param arg the fetch result.
     */
    private void onModuleSelected(Boolean arg) {
        // Both conditions must hold. With an uninitialized data manager the result is dropped even
        // if a view is attached.
        if (!getDataManager().hasRppToken() || !isViewAttached()) {
            return;
        }

        // The selected module goes back to UNKNOWN before the main view opens.
        getDataManager().setSelectedModule(ModuleSelectorActivity.ModuleType.UNKNOWN);
        getView().showMainView();
    }

    /**
     * Clears the session on an unauthorized response, otherwise reports the error.
     * 
     * @param error the error raised by the pending requests fetch.
     */
    private void onModuleError(Throwable error) {
        // A throwable that is not an ANError is ignored here, with no view reset.
        if (error instanceof ANError) {
            ANError arg = (ANError) error;
            // The session is cleared only for a 401 with an attached view. A 401 after detaching
            // gets the normal error handling instead.
            if (!(arg.getResponse() != null && arg.getResponse().code() == 401 && isViewAttached())) {
                handleApiError(arg);
                return;
            }

            // The session is cleared before the main view is shown.
            getDataManager().clearSession();
            getView().showMainView();
        }
    }

    /**
     * Shows the feedback screen that matches the stored session mode.
     */
    private void routeToNextScreen() {
        // The stored session mode picks the feedback screen. Any other mode leaves the view
        // unchanged.
        switch (getDataManager().getRatingState()) {
            case DO_YOU_LIKE_THE_APP_SCREEN:
                getView().showLikeAppDialog();
                break;

            case RATE_THE_APP_SCREEN:
                getView().showRatingDialog();
                break;

            case SEND_FEEDBACK_SCREEN:
                getView().showFeedbackDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the cards list request for the stored default phone number.
     */
    private void loadCardList() {
        getView().hideProgressBar();
        getView().onAddFundsRequested();
        // The session check runs first. Its result feeds createCardRequest, which asks for the
        // cards of the stored default phone. Work runs on the io scheduler and results arrive on
        // the ui scheduler.
        getCompositeDisposable().add(getDataManager()
                .logInAgain()
                .onErrorResumeNext(io.reactivex.Observable.just(false))
                .flatMap(this::createCardRequest)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCardListLoaded, this::onCardListError));
    }

    /**
     * Loads accounts for the authenticated user from the data source.
     */
    private void loadAccounts() {
        // The accounts come from the phone-number fetch. onAccountsLoaded treats each list element
        // as an AccountItem.
        getCompositeDisposable().add(getDataManager()
                .fetchPhoneNumbers()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAccountsLoaded, this::onAccountsError));
    }

    /**
     * Creates the cards request for the stored default phone number.
     * 
     * @param valid the session check result.
     * @return the cards list request.
     */
    private io.reactivex.ObservableSource<CardListResponse> createCardRequest(Boolean valid) {
        // The session check value is not used. Only the stored default phone feeds the request.
        return getDataManager().fetchAccountsFor(new CustomerPhone(getDataManager().getDefaultPhone()));
    }

    /**
     * Shows the cards list or the no-accounts state, then shows the matching
     * feedback screen.
     * 
     * @param response the cards list response.
     */
    private void onCardListLoaded(CardListResponse response) {
        // Only a null card list counts as no accounts. An empty non-null list still shows the
        // cards list.
        if (!isViewAttached()) {
            return;
        }
        if (response.getCards() != null) {
            getView().showCardsList();
            getView().onSessionResumed();
        } else {
            getView().showNoAccounts();
            getView().onSessionPaused();
        }
        // Feedback routing runs in both branches.
        routeToNextScreen();
    }

    /**
     * Resets the loading state and reports the error.
     * 
     * @param error the error raised by the cards loader.
     */
    private void onCardListError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        getView().hideProgressBar();
        getView().onAddFundsRequested();
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Formats the returned balance and updates the UI, warning the user
     * if the balance is below 5.
     * 
     * @param response the account balance response.
     */
    private void onBalanceLoaded(BalanceResponse response) {
        if (!isViewAttached()) {
            return;
        }

        // The threshold is strict: 4.99 warns and 5.00 does not. The warning is shown in addition
        // to the balance text, not instead of it.
        if (response.getBalance() < 5.0d) {
            getView().showLowBalanceWarning();
        }
        String arg = AppUtils.formatCurrency(response.getBalance());
        getView().setBalanceText(arg);
        getView().setBalanceProgressVisible(false);
    }

    /**
     * Clears the balance, shows the balance error and reports the error.
     * 
     * @param error the error raised by the balance loader.
     */
    private void onBalanceError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setBalanceText("");
        getView().setBalanceProgressVisible(false);
        getView().setBalanceErrorVisible(true);
        getView().hideProgressBar();
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Asks the user to pick an account when there are several, selects the
     * only one and loads its cards, or shows the no-accounts state.
     * 
     * @param arg the accounts fetched for the current user.
     */
    private void onAccountsLoaded(List arg) {
        // With more than one account the user must choose and nothing loads yet. A single account
        // is selected automatically. An empty list shows the no-accounts state.
        if (!isViewAttached()) {
            return;
        }
        if (arg.size() > 1) {
            getView().showMultipleAccountsDialog();
        } else if (arg.size() == 1) {
            // The only account's id is stored before the cards are loaded.
            getDataManager().setSelectedAccountId(((AccountItem) arg.get(0)).getAccountId());
            getDataManager().setDefaultPhone(((AccountItem) arg.get(0)).getPhoneNumber());
            loadCardList();
        } else {
            getView().showNoAccounts();
        }
    }

    /**
     * Resets the loading state and reports the error.
     * 
     * @param error the error raised by the accounts loader.
     */
    private void onAccountsError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        getView().hideProgressBar();
        getView().onAddFundsRequested();
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Populates the name and stores the profile fields on a successful refresh.
     * 
     * @param profile the refreshed user profile.
     */
    private void onProfileRefreshed(UserProfile profile) {
        // This matches onProfileLoaded, but failures go to showRefreshError, which leaves the same
        // view state as onProfileError.
        if (!isViewAttached()) {
            return;
        }

        String arg = profile.getFirstName() + " " + profile.getLastName();
        getView().setUserName(arg);
        getDataManager().setCurrentUserName(profile.getUsername());
        getDataManager().setCurrentUserFirstName(profile.getFirstName());
        getDataManager().setCurrentUserLastName(profile.getLastName());
        getDataManager().setCurrentUserEmail(profile.getEmail());
        getView().setProgressVisible(false);
    }

    /**
     * Resets the selected account index and shows the empty state.
     */
    @Override
    public void resetAccounts() {
        getView().hideProgressBar();
        // The selection goes back to index 0.
        getDataManager().setSelectedAccountIndex(0);
        getView().refreshContent();
    }

    @Override
    public void showDashboardContent() {
        getView().hideProgressBar();
        getView().onSessionEndRequested();
    }

    /**
     * Sets the stored flag if it was not set yet.
     * 
     * @return {@code true} if the flag was already set.
     */
    public boolean ensureTermsAccepted() {
        // Check-then-set: the first call returns false and stores true, and every later call
        // returns true. Calling this is never free of side effects.
        if (getDataManager().hasCreditCardSaved()) {
            return true;
        } else {
            getDataManager().setHasCreditCardSaved(true);
            return false;
        }
    }

    /**
     * Stores the search query.
     * 
     * @param arg the raw search term.
     */
    @Override
    public void setSearchQuery(String arg) {
        getDataManager().setSelectedAddress(arg);
    }

    @Override
    public void onViewReady() {
        getView().onAddFundsRequested();
        getView().showDefaultScreen();
    }

    /**
     * Sets the screen title and resets the view to its default state.
     */
    @Override
    public void updateTitle() {
        if (getView() == null) {
            return;
        }
        getView().setAppTitle(getView()
                .getStringResource(R.string.local_deals_menu_title));
        getView().resetToDefault();
    }

    /**
     * Stops the loading state and shows an empty state when no accounts exist.
     */
    @Override
    public void onAccountsUnavailable() {
        // Without an attached view this does nothing.
        if (isViewAttached()) {
            getView().setLoading(false);
            getView().onSessionPaused();
            getView().showNoAccounts();
        }
    }

    /**
     * Shows a loading indicator and stores the RPP module selection.
     */
    @Override
    public void onRppSelected() {
        // Only the view updates are guarded. The RPP module is stored even when no view is
        // attached.
        if (isViewAttached()) {
            getView().setLoading(true);
        }

        getDataManager().setSelectedModule(ModuleSelectorActivity.ModuleType.RPP);
        if (isViewAttached()) {
            getView().showMainView();
        }
    }

    @Override
    public void onSettingsRequested() {
        getView().onAddFundsRequested();
        getView().onDismissConfirmed();
    }

    /**
     * Loads the accounts when no default phone is stored, otherwise the cards.
     */
    @Override
    public void onStart() {
        getView().hideProgressBar();
        // With no default phone stored, the accounts must be fetched first. Otherwise the cards
        // are requested for that phone directly.
        if (getDataManager().getDefaultPhone() == null) {
            loadAccounts();
        } else {
            loadCardList();
        }
    }

    @Override
    public void onScreenChanged() {
        routeToNextScreen();
    }

    /**
     * Stops the loading state and, for app version 30000924 when not yet
     * logged in, marks the user as authenticated and fetches the pending requests.
     */
    @Override
    public void onPaymentRequested() {
        getView().setLoading(false);
        // Only app version 30000924 with no logged-in user continues. Every other case stops after
        // clearing the loading state.
        if (getDataManager().getAppVersionCode() != 30000924
                || getDataManager().isLoggedIn()) {
            return;
        }
        // The authenticated flag is set before the fetch starts, not after it succeeds.
        getDataManager().setAuthenticated(true);
        io.reactivex.disposables.Disposable arg = getDataManager().fetchRatingPrompt()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onModuleSelected, this::onModuleError);
        getCompositeDisposable().add(arg);
    }

    /**
     * Opens the VPM page URL.
     */
    @Override
    public void onVpmPageRequested() {
        if (getView() == null) {
            return;
        }

        getView().hideProgressBar();

        String arg = String.valueOf(R.string.vpm_page_url);
        getView().openWebPage((getView()
                .getStringResource(Integer.parseInt(arg))));
    }

    /**
     * Shows a message with the updated balance.
     * 
     * @param amount the new balance amount as a parseable numeric string.
     */
    @Override
    public void onBalanceUpdated(String amount) {
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null.
        String arg = AppUtils.formatCurrency(Double.parseDouble(amount));

        getView().showMessage("Your balance has been updated: " + arg);
    }

    /**
     * Stops the loading state, shows the cards list and the matching feedback screen.
     */
    @Override
    public void onCardsRefreshed() {
        getView().setLoading(false);
        getView().showCardsList();

        routeToNextScreen();
    }

    /**
     * Notifies the presenter that a request has started, showing the loading
     * state.
     */
    @Override
    public void onLoadingStarted() {
        getView().setLoading(true);
    }

    @Override
    public void onRetryRequested() {
        getView().showLoadingError();
    }

    @Override
    public void onEmptyState() {
        if (getView() == null) {
            return;
        }

        getView().hideProgressBar();
        getView().showEmptyMessage();
    }

    /**
     * Requests the account status.
     */
    @Override
    public void loadBalanceStatus() {
        // Status results go to onStatusChecked, which may refresh the profile and show the terms
        // dialog.
        getCompositeDisposable().add(getDataManager()
                .getAccountStatus()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onStatusChecked, this::onStatusError));
    }

    /**
     * Opens the FAQ page URL.
     */
    @Override
    public void onFaqRequested() {
        if (getView() == null) {
            return;
        }
        getView().hideProgressBar();
        getView().openWebPage(getView()
                .getStringResource(R.string.faq_page_url));
    }

    /**
     * Resets the session and routes the user back to the main view.
     */
    @Override
    public void onResetRequested() {
        getView().onAddFundsRequested();
        getDataManager().clearSession();
        getView().showMainView();
    }

    @Override
    public void onHomeRequested() {
        getView().hideProgressBar();
        getView().showHomeScreen();
    }

    /**
     * Prepares the view for the accounts screen when it becomes active.
     */
    @Override
    public void onViewAttached() {
        getView().hideProgressBar();
        getView().onAddFundsRequested();
        getView().setLimitReached(getDataManager().hasRppToken());
        getView().setSwipeEnabled(true);
        getView().setLikeAppListener(this);
        getView().setRatingListener(this);
        getView().setFeedbackListener(this);

        // Loading starts only after the view setup calls above. The branching matches onStart.
        if (getDataManager().getDefaultPhone() == null) {
            loadAccounts();
        } else {
            loadCardList();
        }
    }

    /**
     * Re-fetches the user profile and refreshes the header values.
     */
    public boolean refreshProfile() {
        getView().setButtonsEnabled(false);
        getView().setProgressVisible(true);
        // Results go to onProfileLoaded and onProfileError, not to the handlers used by
        // onProfileRequested.
        getCompositeDisposable().add(getDataManager()
                .fetchUserProfile()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onProfileLoaded, this::onProfileError));
        // This always returns false, and onStatusChecked ignores the value.
        return false;
    }

    /**
     * Shows a loading-placeholder on the balance view and triggers a balance
     * refresh through the data manager.
     */
    @Override
    public void onBalanceRequested() {
        // With a detached view no request is made.
        if (!isViewAttached()) {
            return;
        }

        getView().setBalanceErrorVisible(false);
        getView().setBalanceProgressVisible(true);
        // The balance is read from the account settings fetch.
        getCompositeDisposable().add(getDataManager()
                .fetchCurrentBalance()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onBalanceLoaded, this::onBalanceError));
    }

    /**
     * Disables the buttons, shows the progress and fetches a fresh profile
     * through the data manager.
     */
    @Override
    public void onProfileRequested() {
        if (!isViewAttached()) {
            return;
        }

        getView().setButtonsEnabled(false);
        getView().setProgressVisible(true);
        getCompositeDisposable().add(getDataManager()
                .fetchUserProfile()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onProfileRefreshed, this::showRefreshError));
    }
}
