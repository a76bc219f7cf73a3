/*
 * Follows the LOGIN screen's two help buttons: a password reset and a request to send a
 * verification mail. request types an address, taps the request button and returns the dialog's
 * message. For the reset, the mailed temporary password is used to sign in on the original
 * LoginActivity. The test expects an info dialog and a password change form there, then finishes
 * the change to reach the module selector.
 */
package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordFragment;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;
import com.torderel.accountManagement.ui.unauthenticated.VerifyEmailActivity;
import com.torderel.accountManagement.ui.unauthenticated.forgotpassword.ForgotPasswordActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** Job 4: forgot password and verify e-mail, from the LOGIN screen's buttons. */
public class ForgotPasswordTest extends StartJobTest {

    /**
     * Returns the message of the dialog the request raises; dialogText also closes it.
     */
    private static String request(android.app.Activity screen, int field, String email) {
        ((EditText) screen.findViewById(field)).setText(email);
        screen.findViewById(R.id.btn_request_reset_password).performClick();
        return dialogText();
    }

    @Test
    public void aResetMailsATemporaryPasswordThatAsksForANewOne() {
        LoginActivity login = openSignIn();
        // The button with id loginSignUpButton opens ForgotPasswordActivity.
        login.findViewById(R.id.loginSignUpButton).performClick();
        ForgotPasswordActivity forgot = next(login);
        assertEquals(forgot.getString(R.string.forgot_password_success_message),
                request(forgot, R.id.cet_forgot_password_email, "bob@mail.example"));
        List<String> mail = BackendServer.mailTo("bob@mail.example");
        // Takes the newest mail and removes its fixed sentence to leave the password.
        String temporary = mail.get(mail.size() - 1).replace("Your temporary password is ", "");

        // Types into the original LoginActivity, which still holds the sign-in form.
        typeSignIn(login, "bob@mail.example", temporary);
        // With a temporary password, sign-in stays on the login screen. It shows GenericInfoDialog
        // and places ChangePasswordFragment in the content.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("GenericInfoDialog") != null);
        DialogFragment info = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("GenericInfoDialog");
        assertEquals(login.getString(R.string.password_update_popup),
                ((TextView) info.getDialog().findViewById(R.id.tv_info_details_reset_password)).getText().toString());
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.activity_login_content) instanceof ChangePasswordFragment);

        // The info dialog is closed before typing into the change form beneath it.
        info.dismiss();
        ((EditText) login.findViewById(R.id.cet_old_password)).setText(temporary);
        ((EditText) login.findViewById(R.id.cet_new_password)).setText("Garage#2025");
        ((EditText) login.findViewById(R.id.cet_confirm_password)).setText("Garage#2025");
        login.findViewById(R.id.btn_change_password).performClick();
        // Finishing the change leads in two steps to the module selector.
        assertEquals(ModuleSelectorActivity.class, next(next(login)).getClass());
    }

    @Test
    public void anEmptyOrUnknownEmailShowsTheMessages() {
        // The same helper checks both messages on one screen: first an empty address, then an
        // unknown one.
        ForgotPasswordActivity forgot = next(clickOn(openSignIn(), R.id.loginSignUpButton));
        assertEquals(forgot.getString(R.string.forgot_password_empty_email), request(forgot, R.id.cet_forgot_password_email, ""));
        assertEquals("No account is registered with this email address.",
                request(forgot, R.id.cet_forgot_password_email, "nobody@mail.example"));
    }

    @Test
    public void verifyEmailSendsTheRequest() {
        // The button with id loginForgotButton opens VerifyEmailActivity.
        VerifyEmailActivity verify = next(clickOn(openSignIn(), R.id.loginForgotButton));
        assertEquals(verify.getString(R.string.resend_verify_success_message),
                request(verify, R.id.btn_show_verify_email, "alice@mail.example"));
        // The backend is expected to have mailed this address a verification message.
        assertTrue(BackendServer.mailTo("alice@mail.example").contains("Your email address is verified"));
    }

    /**
     * Clicks and returns the same activity, so next can read what it started.
     */
    private static LoginActivity clickOn(LoginActivity login, int button) {
        login.findViewById(button).performClick();
        return login;
    }
}
