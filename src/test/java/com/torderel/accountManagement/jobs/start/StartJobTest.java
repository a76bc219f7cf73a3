package com.torderel.accountManagement.jobs.start;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

import app.datasource.DataManager;

/** The start jobs' common steps: the app's DataManager, and signing in on the LOGIN screen as a user does. */
abstract class StartJobTest extends JobTest {

    static DataManager data() {
        return app().getAppComponent().getDataManager();
    }

    /** Onboarding seen, the app started: the splash routes to LoginActivity's welcome screen. */
    static LoginActivity openWelcome() {
        data().setOnboardingShown(true);
        return next(launch());
    }

    /** On the welcome screen the user taps sign in. */
    static LoginActivity openSignIn() {
        LoginActivity login = openWelcome();
        login.findViewById(R.id.btn_sign_in).performClick();
        waitFor(() -> login.findViewById(R.id.loginButton) != null);
        return login;
    }

    /** Types the e-mail and password and presses LOGIN. */
    static void typeSignIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.cetLoginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.cetLoginPassword)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** The message of the dialog the screen shows next (the app's AlertDialogs), which the user then reads and closes. */
    static String dialogText() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /** Signs in on the LOGIN screen, picks Park Plus on the module selector and lands on the main screen. */
    static MainActivity signInToMain(String email, String password) {
        LoginActivity login = openSignIn();
        typeSignIn(login, email, password);
        Activity modules = next(next(login));
        modules.findViewById(R.id.secondButton).performClick();
        return next(next(modules));
    }
}
