/*
 * Signs in on the LOGIN screen and checks the results: landing on main, then signing out through
 * the drawer. Wrong passwords and locked accounts show their message and leave the user logged
 * out. The LOGIN button stays disabled until both fields hold text. Sign-out is checked both by
 * the screen that follows and by a fresh launch, plus the cleared session in DataManager.
 */
package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;

import org.junit.Test;

/** Job 2: welcome, sign in with e-mail and password, sign out from the main screen's drawer. */
public class SignInTest extends StartJobTest {

    @Test
    public void signInLandsOnMainAndSignOutClearsTheSession() {
        // Sign-in picks the second module button, which leads to the main screen.
        MainActivity main = signInToMain("alice@mail.example", "Secret123");

        ((NavigationView) main.findViewById(R.id.nv_user)).getMenu().performIdentifierAction(R.id.sign_out, 0);
        // Signing out returns to the splash.
        assertEquals(SplashActivity.class, next(main).getClass());
        // What the dashboard still had under way signs no one in again: the next start asks to sign in.
        assertEquals(LoginActivity.class, next(launch()).getClass());
        // Both the login flag and the stored credentials are gone after sign-out.
        assertFalse(data().isLoggedIn());
        assertNull(data().getUserCredentials());
    }

    @Test
    public void aWrongPasswordShowsTheMessage() {
        LoginActivity login = openSignIn();
        typeSignIn(login, "alice@mail.example", "Wrong1234");
        // The expected text is the message the dialog shows for a wrong password.
        assertEquals("Authentication Failed: Email and/or password are incorrect.", dialogText());
        assertFalse(data().isLoggedIn());
    }

    @Test
    public void aLockedAccountShowsTheMessage() {
        LoginActivity login = openSignIn();
        typeSignIn(login, "locked@mail.example", "Locked123");
        // A locked account shows the account_locked string resource.
        assertEquals(login.getString(R.string.account_locked), dialogText());
        assertFalse(data().isLoggedIn());
    }

    @Test
    public void loginIsOffUntilBothFieldsHoldText() {
        LoginActivity login = openSignIn();
        ((EditText) login.findViewById(R.id.cetLoginEmail)).setText("alice@mail.example");
        // Email alone is not enough.
        assertFalse(login.findViewById(R.id.loginButton).isEnabled());
        ((EditText) login.findViewById(R.id.cetLoginPassword)).setText("x");
        // Any non-empty password, even one character, enables the button.
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
    }
}
