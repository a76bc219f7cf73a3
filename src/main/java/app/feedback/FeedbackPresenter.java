/*
 * Runs an in-app rating and feedback prompt and turns networking errors into messages on the
 * attached view. Like-app, rating and feedback dialogs call back into it. Each callback moves a
 * rating screen state kept in the data manager and fires a server request. handleApiError maps an
 * ANError to a view call by HTTP status and, on 403, signs in again with saved encrypted
 * credentials. Its state is the view (null while detached), the injected CompositeDisposable and
 * the inRelogin flag. attachView must run before callbacks that need the view, and detachView
 * cancels pending requests.
 */
package app.feedback;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;
import com.google.gson.JsonSyntaxException;

import app.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import app.datasource.DataManager;

import app.dialog.FeedbackDialog;
import app.dialog.FeedbackListener;
import app.dialog.LikeAppDialog;
import app.dialog.LikeAppListener;
import app.dialog.RatingDialog;
import app.dialog.RatingListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.ParkingMessages;
import app.error.ErrorResponse;
import app.rating.RatingAction;
import app.auth.model.Credentials;
import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import security.crypto.AesCipher;
import app.util.NetworkUtils;
import app.signin.SignInMvpView;

/**
 * V is only bound to MvpView, so screen-specific features such as the store link or the rating and
 * feedback dialogs are reached by instanceof checks against ScreenView, and the 401 branch checks
 * SignInMvpView.
 */
public class FeedbackPresenter<V extends MvpView> implements MvpPresenter<V>, RatingListener, LikeAppListener, FeedbackListener {

    /**
     * Null before attachView and after detachView. isViewAttached reads it, and callbacks that run
     * after a request finishes check it before touching the view.
     */
    private V view;
    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable;
    /**
     * Guards the 403 branch of handleApiError against looping into another sign-in; see
     * onAuthLoginError.
     */
    private boolean inRelogin;

    /**
     * Every subscription this presenter starts goes into the injected composite, so detachView and
     * dispose can cancel them together.
     */
    public FeedbackPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * The rateRequired value is not read, and any success stores rate version 30000988. Since
     * 30000988 is above 30000924, the next attachView skips the fetch. No observeOn is used, so
     * this may run off the ui thread; it touches only the data manager.
     */
    private void onRateChecked(Boolean rateRequired) {
        getDataManager().setRateVersion(30000988);
    }

    /**
     * Reached on the ui thread after a RATE submission succeeds. The dialog stays open until here
     * and is left open if the view has detached meanwhile. For a ScreenView the app store is then
     * opened.
     */
    private void onRateActionComplete(final RatingDialog ratingDialog, Object rateResponse) {
        if (!isViewAttached()) {
            return;
        }

        ratingDialog.dismiss();

        if (getView() instanceof ScreenView) {
            ((ScreenView) getView()).openAppStore();
        }
    }

    /**
     * A failed RATE submission ends the same way as a successful one: the dialog is dismissed and,
     * for a ScreenView, the store is opened.
     */
    private void onRateActionError(final RatingDialog ratingDialog, Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        ratingDialog.dismiss();

        if (getView() instanceof ScreenView) {
            ((ScreenView) getView()).openAppStore();
        }
    }

    /**
     * Runs on the ui thread after submitFeedback succeeds. The response content is not used; only
     * a fixed confirmation string is shown.
     */
    private void onSendFeedbackSuccess(Object userFeedback) {
        V presenterView = getView();
        if (presenterView != null) {
            presenterView.showMessage(presenterView.getStringResource(R.string.give_feedback_dialog_send_confirm));
        }
    }

    /**
     * Saves a server-mode session built from the reused credentials and the tokens, expiry,
     * company and user name in the sign-in response, then ends the loading state that the re-login
     * started.
     */
    private void onAuthLoginSuccess(Credentials credentials, FeedbackResponse response) {
        getDataManager().saveSession(credentials, response.getAccessToken(),
                DataManager.LoginMode.LOGGED_IN_MODE_SERVER,
                response.getExpires(),
                response.getCompanyId(),
                response.getCurrentUserName(),
                response.getRppToken(),
                response.getOauthToken(),
                response.hasValidatedGarvaLin(),
                response.hasValidatedPassword());
        getView().hideProgress();
        getView().hideKeyboard();
        getView().setLoading(false);
    }

    /**
     * Only ANError failures reach handleApiError. Any other Throwable just resets the keyboard and
     * loading state and shows no message.
     */
    private void onAuthLoginError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        getView().hideKeyboard();
        getView().setLoading(false);

        if (error instanceof ANError) {
            // handleApiError runs synchronously, so the flag is true only while this one error is
            // handled. A later 403 from another request starts a fresh sign-in.
            inRelogin = true;
            handleApiError((ANError) error);
            inRelogin = false;
        }
    }

    /**
     * Signs in again with the saved email and a password decrypted from the saved credentials. If
     * none are saved, the user is sent to the login screen instead.
     */
    private void logInAgain() {
        if (!isViewAttached()) {
            return;
        }

        if (getDataManager().getSavedCredentials() != null) {
            getView().setLoading(true);
            Credentials credentials = getDataManager().getSavedCredentials();
            String email = credentials.getEmail();
            // The key and IV are stored hex-encoded with the credentials, and both must be set
            // before decrypt.
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKeyHex(credentials.getSecretKey());
            aesCipher.setIvHex(credentials.getIv());
            String password = aesCipher.decrypt(credentials.getPassword());

            // Observed on the ui scheduler so the success and error handlers can call the view.
            // The composite lets detachView cancel the sign-in.
            getCompositeDisposable().add(getDataManager()
                    .signIn(new FeedbackBody(email, password))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(response -> onAuthLoginSuccess(credentials, response),
                            error -> onAuthLoginError(error)));
        } else {
            getView().openLoginAndFinish();
        }
    }

    /**
     * onStart, onResume and onPause are no-ops; the presenter's setup happens in attachView.
     */
    @Override
    public void onStart(V view) {

    }

    @Override
    public void attachView(V mvpView) {
        view = mvpView;

        // Old rate version with a valid token: run the request and store the new rate version.
        if (getDataManager().getRateVersion() <= 30000924) {
            // No token means no request, and the version stays old, so the check repeats on the
            // next attach. Example: version 30000900 passes the check; a successful fetch stores
            // 30000988, while a failed one changes nothing and the fetch repeats next time.
            if (!NetworkUtils.isBlank(getDataManager().getAuthToken())) {
                compositeDisposable.add(getDataManager().fetchRatingPrompt()
                        .subscribeOn(schedulerProvider.io())
                        .subscribe(rateRequired -> onRateChecked(rateRequired),
                                error -> ignoreThrowable(error)));
            }
        }
    }

    @Override
    public void onResume(V view) {

    }

    @Override
    public void onPause(V view) {

    }

    /**
     * RATE is sent only when the stored state is RATE_THE_APP_SCREEN, which onYesClicked sets, and
     * the dialog then stays open until the request completes. From any other state the prompt is
     * turned off and the dialog closes at once without opening the store.
     */
    @Override
    public void onRateNow(final RatingDialog ratingDialog) {
        if (getDataManager().getRatingState() == DataManager.RatingScreen.RATE_THE_APP_SCREEN) {
            // The state becomes DONT_SHOW before the request, so the prompt stays off even if the
            // submission fails.
            getDataManager().setRatingScreen(DataManager.RatingScreen.DONT_SHOW);

            compositeDisposable.add(dataManager
                    .submitRating(RatingAction.RATE)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(rateResponse -> onRateActionComplete(ratingDialog, rateResponse),
                            error -> onRateActionError(ratingDialog, error)));
        } else {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            ratingDialog.dismiss();
        }
    }

    @Override
    public void onRemindLater(final RatingDialog ratingDialog) {
        // Only moves to WAIT when the prompt is still active. The result is ignored, and the
        // dialog closes without waiting.
        if (getDataManager().getRatingState() != DataManager.RatingScreen.DONT_SHOW) {
            getDataManager().setRatingScreen(DataManager.RatingScreen.WAIT);
            compositeDisposable.add(getDataManager()
                    .submitRating(RatingAction.LATER)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe(result -> ignoreValue(result), error -> ignoreThrowable(error))
            );
        }

        ratingDialog.dismiss();
    }

    /**
     * Unlike onRemindLater, there is no state check. The prompt is turned off and NEVER is sent
     * whatever the current state, and the dialog closes without waiting for the result.
     */
    @Override
    public void onNoThanks(RatingDialog ratingDialog) {
        getDataManager().setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
        compositeDisposable.add(dataManager
                .submitRating(RatingAction.NEVER)
                .subscribeOn(schedulerProvider.io())
                .subscribe(result -> ignoreValue(result), error -> ignoreThrowable(error))
        );
        ratingDialog.dismiss();
    }

    /**
     * After dispose, RxJava's CompositeDisposable disposes at once any subscription added later.
     * detachView uses clear instead, which cancels current subscriptions but keeps the composite
     * usable for the next attachView.
     */
    @Override
    public void dispose() {
        // Runs dispose() only when isDisposed() is false.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        // Dropping the view makes isViewAttached false, so handleApiError and the dialog callbacks
        // stop touching the screen.
        view = null;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public V getView() {
        return view;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    /**
     * Maps an ANError to an outcome on the view: first by getErrorCode(), then, when a response
     * exists, by its HTTP status. Every branch checks isViewAttached before using the view, so
     * errors arriving after detachView change nothing on screen.
     */
    public void handleApiError(ANError error) {

        // When getErrorCode() is 0, the text "connectionError" picks the no-connection view. Any other value
        // shows the default error.
        if (error.getErrorCode() == 0) {
            if (isViewAttached()) {

                if (error.getErrorDetail() != null && error.getErrorDetail().equals("connectionError")) {
                    getView().setNoServerResponseVisible(true);
                } else {
                    getView().showErrorResource(R.string.api_default_error);
                }

            }
            return;
        }

        // With no getResponse(), there is no code to switch on.
        if (error.getResponse() == null) {
            if (isViewAttached()) {
                getView().showErrorResource(R.string.api_default_error);
            }
            return;
        }

        switch (error.getResponse().code()) {

            case 400:
            case 404:
            case 409:

                if (isViewAttached()) {

                    if (error.getErrorBody() != null) {
                        // Gson fills only the @Expose fields of ErrorResponse. The body is parsed
                        // twice: its error text may itself be JSON holding an ErrorDetail with a
                        // message, which is looked up in ParkingMessages first.
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        // The outer catch also covers a body that Gson reads as null, such as an
                        // empty string: the getError() call then throws and the default error is
                        // shown.
                        try {
                            ErrorResponse errorResponse = gson.fromJson(error.getErrorBody(), ErrorResponse.class);
                            if (errorResponse.getError() != null) {
                                try {
                                    ErrorResponse.ErrorDetail errorMessage = gson.fromJson(errorResponse.getError(), ErrorResponse.ErrorDetail.class);

                                    if (errorMessage.getMessage() != null) {

                                        String msg = ParkingMessages.getPasswordErrorMessage(errorMessage.getMessage());

                                        // An empty lookup result means there is no replacement
                                        // text, so the server's own message is shown.
                                        if (!msg.equals("")) {
                                            getView().showMessage(msg);
                                        } else {
                                            getView().showMessage(errorMessage.getMessage());
                                        }
                                    } else {
                                        getView().showErrorResource(R.string.api_default_error);
                                    }

                                } catch (JsonSyntaxException ex1) {

                                    // Plain error text that is not a JSON object fails the inner
                                    // parse and lands here. It is shown as is, except text naming
                                    // an unrecognized Zone token, which is replaced by a fixed
                                    // invalid-zone message.
                                    if (errorResponse.getError().contains("Unrecognized token 'Zone':")) {
                                        getView().showMessage("The zone entered is invalid.");
                                    } else {
                                        if (errorResponse.getError().toLowerCase().contains("phone number")) {
                                            getView().showMessage(errorResponse.getError());
                                        } else {
                                            getView().showMessage(errorResponse.getError());
                                        }
                                    }

                                }

                            } else {
                                getView().showErrorResource(R.string.api_default_error);
                            }
                        } catch (Exception ex) {
                            getView().showErrorResource(R.string.api_default_error);
                        }
                    } else {
                        getView().showErrorResource(R.string.api_default_error);
                    }
                }
                break;
            case 403:

                if (isViewAttached()) {
                    // A 403 logs in again with the saved credentials. If that login fails, the
                    // error comes back through handleApiError, and a further 403 shows the
                    // default error instead of another login attempt.
                    if (inRelogin) {
                        getView().showErrorResource(R.string.api_default_error);
                    } else {
                        logInAgain();
                    }
                }

                break;
            case 423:

                if (isViewAttached()) {
                    getView().showErrorResource(R.string.account_locked);
                }
                break;
            case 500:
            case 502:
            case 503:

                if (!isViewAttached()) {
                    return;
                }

                // A missing body, an unparsable body or a body without error text shows the
                // no-server-response view rather than an error message.
                if (error.getErrorBody() != null) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    try {

                        ErrorResponse errorResponse = gson.fromJson(error.getErrorBody(), ErrorResponse.class);

                        if (errorResponse.getError() != null) {
                            // Checked in order: a ConstraintViolation text gets a fixed
                            // email-exists message, and every other text is shown as sent. Only
                            // when the text also contains password or already have an account,
                            // ignoring case, is the leading "500 " dropped from one fixed
                            // registration sentence.
                            if (errorResponse.getError().contains("ConstraintViolation")) {
                                getView().showMessage("Email address entered already exist.");
                            } else if (errorResponse.getError().toLowerCase().contains("password") ||
                                    errorResponse.getError().toLowerCase().contains("already have an account")) {

                                String error_message = errorResponse.getError();
                                if (error_message.contains("500 This email address is already registered with Parking Services")) {
                                    error_message = error_message.replace("500 This email address is already registered with Parking Services",
                                            "This email address is already registered with Parking Services");
                                }
                                getView().showMessage(error_message);

                            } else if (errorResponse.getError().toLowerCase().contains("user information")) {
                                getView().showMessage(errorResponse.getError());
                            } else {
                                getView().showMessage(errorResponse.getError());
                            }
                        } else {
                            getView().setNoServerResponseVisible(true);
                        }

                    } catch (Exception ex) {
                        getView().setNoServerResponseVisible(true);
                    }
                } else {
                    getView().setNoServerResponseVisible(true);
                }
                break;
            case 401:

                if (!isViewAttached()) {
                    return;
                }

                // Same two-stage parse as the 400 branch; a parsed message is shown and the method
                // returns.
                if (error.getErrorBody() != null) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    try {
                        ErrorResponse errorResponse = gson.fromJson(error.getErrorBody(), ErrorResponse.class);

                        if (errorResponse.getError() != null) {


                            try {
                                ErrorResponse.ErrorDetail errorMessage = gson.fromJson(errorResponse.getError(), ErrorResponse.ErrorDetail.class);

                                if (errorMessage.getMessage() != null) {
                                    String msg = ParkingMessages.getPasswordErrorMessage(errorMessage.getMessage());

                                    if (!msg.equals("")) {
                                        getView().showMessage(msg);
                                    } else {
                                        getView().showMessage(errorMessage.getMessage());
                                    }
                                } else {
                                    getView().showErrorResource(R.string.api_default_error);
                                }

                                return;
                            } catch (JsonSyntaxException ex1) {
                                // Plain text lands here. Text containing the incorrect email or
                                // password failure clears the saved session and, outside the
                                // sign-in screen, opens login. On a SignInMvpView, a
                                // disabled-account text shows the inactive-account resource and
                                // any other text is shown as is. Other screens show nothing more.
                                if (errorResponse.getError().contains("Authentication Failed: Email and/or password are incorrect.")) {
                                    getDataManager().clearSession();
                                    if (!(getView() instanceof SignInMvpView)) {
                                        getView().openLoginAndFinish();
                                    }
                                }

                                if (getView() instanceof SignInMvpView) {

                                    if (errorResponse.getError().contains("Authentication Failed: Account is disabled for user.")) {
                                        getView().showErrorResource(R.string.api_inactive_account_error);
                                        return;
                                    }

                                    getView().showMessage(errorResponse.getError());
                                }
                            }


                        } else {
                            getView().showErrorResource(R.string.api_default_error);
                        }
                    } catch (Exception ex) {
                        getView().showErrorResource(R.string.api_default_error);
                    }
                } else {
                    getView().showErrorResource(R.string.api_default_error);
                }
                break;

            // A 201 that reaches this handler is still treated as success and reports the created
            // account.
            case 201:

                if (isViewAttached()) {
                    getView().showMessage("Account created successfully");
                }

                break;

            // Unlisted statuses, such as 422, show the default error.
            default:
                if (isViewAttached()) {
                    getView().showErrorResource(R.string.api_default_error);
                }
                break;
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * If the state is already SEND_FEEDBACK_SCREEN, RATE_THE_APP_SCREEN or DONT_SHOW, the prompt
     * is turned off and nothing else happens. Example: from WAIT with a ScreenView attached, the
     * state becomes RATE_THE_APP_SCREEN, the rating dialog opens and prompts are enabled on the
     * server, with errors ignored.
     */
    @Override
    public void onYesClicked(LikeAppDialog likeAppDialog) {
        if (dataManager.getRatingState() == DataManager.RatingScreen.SEND_FEEDBACK_SCREEN ||
                dataManager.getRatingState() == DataManager.RatingScreen.RATE_THE_APP_SCREEN ||
                dataManager.getRatingState() == DataManager.RatingScreen.DONT_SHOW) {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            likeAppDialog.dismiss();
            return;
        }

        if (!isViewAttached()) {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            likeAppDialog.dismiss();
            return;
        }

        // The next step needs ScreenView's rating dialog. Without one, the flow ends here.
        if (!(getView() instanceof ScreenView)) {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            likeAppDialog.dismiss();
            return;
        }

        // The state is set before the rating dialog opens because onRateNow only sends RATE when
        // it finds RATE_THE_APP_SCREEN.
        dataManager.setRatingScreen(DataManager.RatingScreen.RATE_THE_APP_SCREEN);
        likeAppDialog.dismiss();
        ((ScreenView) getView()).showRatingDialog();

        compositeDisposable.add(dataManager
                .setRatingPromptsEnabled(true)
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        result -> ignoreValue(result),
                        error -> ignoreFeedbackError(error)
                ));
    }

    @Override
    public void onNoClicked(LikeAppDialog likeAppDialog) {
        // Here the dialog is closed first, on every path, whereas in onYesClicked each branch
        // dismisses it.
        likeAppDialog.dismiss();

        if (dataManager.getRatingState() == DataManager.RatingScreen.SEND_FEEDBACK_SCREEN ||
                dataManager.getRatingState() == DataManager.RatingScreen.RATE_THE_APP_SCREEN ||
                dataManager.getRatingState() == DataManager.RatingScreen.DONT_SHOW) {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            return;
        }

        if (!isViewAttached()) {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            return;
        }

        if (!(getView() instanceof ScreenView)) {
            dataManager.setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
            return;
        }

        // From any other state, such as WAIT, this moves to SEND_FEEDBACK_SCREEN and opens the
        // feedback dialog; submitting or cancelling that dialog resets the state to DONT_SHOW.
        // Prompts are disabled on the server, with errors ignored.
        dataManager.setRatingScreen(DataManager.RatingScreen.SEND_FEEDBACK_SCREEN);
        ((ScreenView) getView()).showFeedbackDialog();

        compositeDisposable.add(dataManager
                .setRatingPromptsEnabled(false)
                .subscribeOn(schedulerProvider.io())
                .subscribe(result -> ignoreValue(result), error -> ignoreFeedbackError(error)));
    }

    /**
     * The prompt is turned off before sending, and the dialog closes without waiting. Success is
     * observed on the ui thread so the confirmation can be shown; a failure shows nothing.
     */
    @Override
    public void onSubmitFeedback(FeedbackDialog feedbackDialog, String feedbackMessage) {
        getDataManager().setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
        compositeDisposable.add(dataManager
                .submitFeedback(feedbackMessage)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(feedbackResponse -> onSendFeedbackSuccess(feedbackResponse),
                        error -> ignoreThrowable(error)));
        feedbackDialog.dismiss();
    }

    /**
     * Cancelling also turns the prompt off and tells the server through declineFeedback, ignoring
     * the result.
     */
    @Override
    public void onCancelFeedback(FeedbackDialog feedbackDialog) {
        getDataManager().setRatingScreen(DataManager.RatingScreen.DONT_SHOW);
        compositeDisposable.add(dataManager
                .declineFeedback()
                .subscribeOn(schedulerProvider.io())
                .subscribe(result -> ignoreValue(result), error -> ignoreThrowable(error)));

        feedbackDialog.dismiss();
    }

    /**
     * These no-op consumers give each subscribe an error handler. Without one, RxJava would send a
     * failed request's error to its global error handler instead of dropping it.
     */
    private static void ignoreFeedbackError(Throwable error) {
        //do nothing
    }

    private static void ignoreValue(Object response) {
        //do nothing
    }

    private static void ignoreThrowable(Throwable error) {
        //do nothing
    }
}
