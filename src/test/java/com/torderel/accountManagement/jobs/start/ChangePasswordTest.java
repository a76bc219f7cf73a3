/*
 * Drives the password change end to end, from two places. One is the profile, reached through the
 * main screen's drawer. The other is the resume screen the app opens at start while a temporary
 * password is pending. Each change fills the three password fields and taps the button.
 * signInAgain then clears the session and signs in with the new password, to show the change
 * holds. Screens are followed with next, and messages read with dialogText, both from
 * StartJobTest.
 */
package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivity;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeApp;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** Job 5: change the password from the profile and when the app asks for a new one at start. */
public class ChangePasswordTest extends StartJobTest {

    /**
     * Sets current, new and confirm passwords in that order. The caller passes different values to
     * reach each rule.
     */
    private static void change(Activity screen, String current, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.cet_old_password)).setText(current);
        ((EditText) screen.findViewById(R.id.cet_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.cet_confirm_password)).setText(confirm);
        screen.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> true); // the main looper runs on, as it does after a tap (ButterKnife's click debounce resets)
    }

    /**
     * Signs in to the main screen and opens Profile from the drawer menu. Then it taps the button
     * that starts the change screen. Each next returns the activity the previous one started.
     */
    private static ChangePasswordActivity openFromProfile(String email, String password) {
        MainActivity main = signInToMain(email, password);
        ((NavigationView) main.findViewById(R.id.nv_user)).getMenu().performIdentifierAction(R.id.profile, 0);
        Activity profile = next(main);
        profile.findViewById(R.id.btn_show_change_password).performClick();
        return next(profile);
    }

    /** Signed out, the user signs in again: true when the splash lets them in. */
    private static Class<?> signInAgain(String email, String password) {
        // Clearing the session first makes the start go through login instead of straight back in.
        data().clearSession();
        LoginActivity login = openSignIn();
        typeSignIn(login, email, password);
        // Two hops after LOGIN. The caller compares the second activity's class with
        // ModuleSelectorActivity.
        return next(next(login)).getClass();
    }

    @Test
    public void aChangeFromTheProfileHoldsAtTheNextSignIn() {
        ChangePasswordActivity screen = openFromProfile("alice@mail.example", "Secret123");
        change(screen, "Secret123", "Garage#2025", "Garage#2025");
        assertEquals(screen.getString(R.string.password_changed), dialogText());
        assertEquals(ModuleSelectorActivity.class, signInAgain("alice@mail.example", "Garage#2025"));
    }

    @Test
    public void aWrongCurrentOrMismatchedNewPasswordShowsTheMessages() {
        ChangePasswordActivity screen = openFromProfile("bob@mail.example", "Parking99");
        // A wrong current password is answered with a dialog.
        change(screen, "Parking00", "Garage#2025", "Garage#2025");
        assertEquals("Invalid old password.", dialogText());
        // A confirm that differs from the new password shows change_password_requirements under
        // the confirm field, not in a dialog.
        change(screen, "Parking99", "Garage#2025", "Garage#2026");
        assertEquals(screen.getString(R.string.change_password_requirements),
                ((TextView) screen.findViewById(R.id.txtConfirmPassword)).getText().toString());
    }

    @Test
    public void aPendingChangeAtStartIsDoneOnTheResumeScreen() {
        // The reset mails a temporary password. The last mail is taken and its fixed sentence
        // removed, leaving only the password.
        data().resetPassword("locked@mail.example").blockingFirst();
        List<String> mail = BackendServer.mailTo("locked@mail.example");
        String temporary = mail.get(mail.size() - 1).replace("Your temporary password is ", "");
        typeSignIn(openSignIn(), "locked@mail.example", temporary);
        // The temporary password logs the user in. The next launch goes to ChangePasswordResumeApp
        // instead of the module selector.
        waitFor(() -> data().isLoggedIn());

        ChangePasswordResumeApp screen = next(launch());
        change(screen, temporary, "Garage#2025", "Garage#2025");
        // After the change, the resume screen reaches the module selector in two steps. A fresh
        // sign-in with the new password lands there too.
        assertEquals(ModuleSelectorActivity.class, next(next(screen)).getClass());
        assertEquals(ModuleSelectorActivity.class, signInAgain("locked@mail.example", "Garage#2025"));
    }
}
