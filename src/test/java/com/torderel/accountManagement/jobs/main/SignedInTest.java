package com.torderel.accountManagement.jobs.main;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;

import java.util.UUID;

import app.api.FeedbackBody;
import app.api.FeedbackResponse;
import app.auth.model.Credentials;
import app.datasource.DataManager;
import security.crypto.AesCipher;

/** Signs in through the DataManager login as SignInPresenterImpl does, then starts the app to its main screen. */
public abstract class SignedInTest extends JobTest {

    protected static DataManager dataManager() {
        return app().getAppComponent().getDataManager();
    }

    protected static void signIn(String email, String password) {
        AesCipher aesCipher = new AesCipher();
        aesCipher.generateKey(UUID.randomUUID().toString());
        aesCipher.generateIv();
        Credentials credentials = new Credentials(email, aesCipher.encrypt(password),
                aesCipher.getKeyHex(), aesCipher.getIvHex());
        FeedbackResponse response = dataManager().signIn(new FeedbackBody(email, password)).blockingFirst();
        dataManager().saveSession(credentials, response.getAccessToken(), DataManager.LoginMode.LOGGED_IN_MODE_SERVER,
                response.getExpires(), response.getCompanyId(), response.getCurrentUserName(), response.getRppToken(),
                response.getOauthToken(), response.hasValidatedGarvaLin(), response.hasValidatedPassword());
    }

    /** The latest AlertDialog that shows, or null. */
    protected static androidx.appcompat.app.AlertDialog latestAlert() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog && shown.get(i).isShowing()) {
                return (androidx.appcompat.app.AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** The message of the latest AlertDialog that shows, once one does. */
    protected static String alertMessage() {
        waitFor(() -> latestAlert() != null);
        android.widget.TextView message = latestAlert().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Waits until the latest AlertDialog shows this message. */
    protected static void waitForAlert(String text) {
        waitFor(() -> latestAlert() != null && text.equals(alertMessage()));
    }

    /** Presses a button of the latest AlertDialog. */
    protected static void pressAlert(int which) {
        waitFor(() -> latestAlert() != null);
        latestAlert().getButton(which).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs in, starts the app and opens the main screen. */
    protected static MainActivity openMain(String email, String password) {
        signIn(email, password);
        return startMain();
    }

    /** Starts the signed-in app and picks the Park Plus module in the module selector. */
    protected static MainActivity startMain() {
        android.app.Activity selector = next(launch());
        selector.findViewById(R.id.secondButton).performClick();
        return next(next(selector));
    }
}
