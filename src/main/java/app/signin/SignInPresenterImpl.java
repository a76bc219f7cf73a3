/*
 * Signs a user in through DataManager and, on success, saves the session and routes the view.
 * login encrypts the password for storage with a fresh AesCipher key and IV before the request is
 * made, while the request itself carries the password as typed. The call runs on the io scheduler,
 * answers on the ui scheduler, and is held in the shared CompositeDisposable.
 */
package app.signin;

import com.androidnetworking.error.ANError;

import java.util.UUID;

import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import app.auth.model.Credentials;
import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import security.crypto.AesCipher;

/**
 * Signs in and stores the session with the password kept encrypted (own hex key and IV), the same
 * way FeedbackPresenter signs in again with the saved credentials.
 */
public class SignInPresenterImpl<V extends SignInMvpView> extends FeedbackPresenter<V> implements SignInPresenter<V> {

    public SignInPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void login(String email, String password) {
        // With no view there is no spinner to show and no route to follow, so nothing is sent.
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);

        AesCipher aesCipher = new AesCipher();
        // Each login gets a new random key and IV, so each saved session has its own; Credentials
        // keeps both as hex next to the ciphertext.
        aesCipher.generateKey(UUID.randomUUID().toString());
        aesCipher.generateIv();
        Credentials credentials = new Credentials(email, aesCipher.encrypt(password),
                aesCipher.getKeyHex(), aesCipher.getIvHex());

        getCompositeDisposable().add(getDataManager()
                .signIn(new FeedbackBody(email, password))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onLoginSuccess(credentials, response),
                        this::onLoginError));
    }

    private void onLoginSuccess(Credentials credentials, FeedbackResponse response) {
        // Saved before the view check, so the session is stored even when the view detached while
        // the request ran.
        getDataManager().saveSession(credentials, response.getAccessToken(),
                DataManager.LoginMode.LOGGED_IN_MODE_SERVER,
                response.getExpires(),
                response.getCompanyId(),
                response.getCurrentUserName(),
                response.getRppToken(),
                response.getOauthToken(),
                response.hasValidatedGarvaLin(),
                response.hasValidatedPassword());

        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);

        // A password that no longer meets the rules must be changed before going on.
        if (!getDataManager().hasValidPassword()) {
            getView().onInfoClick();
            getView().onChangePassword();
        } else {
            getView().onBackClicked();
        }
    }

    private void onLoginError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Only ANError goes to handleApiError; any other throwable just ends the spinner with no
        // message.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
