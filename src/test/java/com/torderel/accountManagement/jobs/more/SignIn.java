/*
 * Test helpers that call the running app's DataManager directly instead of going through screens.
 * `as` signs in against the backend and saves a session. `register` sends a sign-up request. Both
 * block on the first emitted result, so the caller goes on only once the server has answered.
 */
package com.torderel.accountManagement.jobs.more;

import com.torderel.accountManagement.MyParkingApp;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import app.auth.model.Credentials;
import app.datasource.DataManager;
import security.crypto.AesCipher;

/** Signs in the way app.signin.SignInPresenterImpl does: login call, then the session saved with the encrypted password. */
final class SignIn {

    private SignIn() {
    }

    /**
     * Casts the Robolectric application to MyParkingApp, so it only works when tests run with that
     * application class.
     */
    static DataManager dataManager() {
        return ((MyParkingApp) RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    static DataManager as(String email, String password) {
        DataManager dm = dataManager();
        AesCipher aesCipher = new AesCipher();
        // The key comes from a new random UUID on each call, and key and IV are both set up before
        // encrypt uses them. Their hex forms are stored next to the ciphertext in Credentials.
        aesCipher.generateKey(UUID.randomUUID().toString());
        aesCipher.generateIv();
        Credentials credentials = new Credentials(email, aesCipher.encrypt(password),
                aesCipher.getKeyHex(), aesCipher.getIvHex());
        // The plain password goes to the server. blockingFirst rethrows a stream error, so a
        // rejected sign-in fails the caller before any session is saved.
        FeedbackResponse response = dm.signIn(new FeedbackBody(email, password)).blockingFirst();
        // Every session field comes from the login response, and the mode is always server login.
        dm.saveSession(credentials, response.getAccessToken(), DataManager.LoginMode.LOGGED_IN_MODE_SERVER,
                response.getExpires(), response.getCompanyId(), response.getCurrentUserName(),
                response.getRppToken(), response.getOauthToken(), response.hasValidatedGarvaLin(),
                response.hasValidatedPassword());
        return dm;
    }

    /** Registers an account the way signup.SignUpPresenter does. */
    static void register(String email, String password) {
        // The random id has its dashes stripped, leaving 32 hex characters. blockingFirst waits
        // for the server's answer before returning.
        dataManager().updateSettings(new request.SignUpRequest(email, UUID.randomUUID().toString().replaceAll("-", ""),
                "Carol", "", "Young", password, "4035550303", true, "", ""), Boolean.TRUE).blockingFirst();
    }
}
