/*
 * Signs a test account in through the data manager and saves the session, then stores the
 * profile's name and e-mail fields as the current user's. Credentials are saved with the password
 * encrypted by an AES cipher that gets a new key and IV on every sign-in.
 */
package com.torderel.accountManagement.jobs.account;

import com.torderel.accountManagement.MyParkingApp;

import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import app.auth.model.Credentials;
import app.datasource.DataManager;
import app.profile.UserProfile;
import security.crypto.AesCipher;

/** Signs in through the DataManager the way app.signin.SignInPresenterImpl does, then stores the profile as the dashboard does. */
final class SignIn {

    private SignIn() {
    }

    /**
     * Takes the data manager from the running application's component.
     */
    static DataManager dataManager() {
        return ((MyParkingApp) RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    static DataManager as(String email, String password) {
        DataManager dm = dataManager();
        FeedbackResponse response = dm.signIn(new FeedbackBody(email, password)).blockingFirst();
        // The key is generated from a random UUID and a new IV is generated, so the stored
        // ciphertext differs on each sign-in; the key and IV are saved in hex next to it.
        AesCipher aes = new AesCipher();
        aes.generateKey(UUID.randomUUID().toString());
        aes.generateIv();
        // Every field of the sign-in response is passed to saveSession unchanged, with the server
        // login mode.
        dm.saveSession(new Credentials(email, aes.encrypt(password), aes.getKeyHex(), aes.getIvHex()), response.getAccessToken(),
                DataManager.LoginMode.LOGGED_IN_MODE_SERVER, response.getExpires(), response.getCompanyId(),
                response.getCurrentUserName(), response.getRppToken(), response.getOauthToken(),
                response.hasValidatedGarvaLin(), response.hasValidatedPassword());
        // what the main screen's dashboard stores when it first loads the profile
        UserProfile profile = dm.fetchUserProfile().blockingFirst();
        // Reads from the profile fetched just above, so these setters must come after that call.
        dm.setCurrentUserName(profile.getUsername());
        dm.setCurrentUserFirstName(profile.getFirstName());
        dm.setCurrentUserLastName(profile.getLastName());
        dm.setCurrentUserEmail(profile.getEmail());
        return dm;
    }

    static DataManager alice() {
        return as("alice@mail.example", "Secret123");
    }
}
