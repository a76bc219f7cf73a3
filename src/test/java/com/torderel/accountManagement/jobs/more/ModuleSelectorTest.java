/*
 * Follows a newly registered user from the module selector, through the GarvaLin account form,
 * into MainActivity, and signs a user out from the selector's right drawer. The form is submitted
 * twice. The first time the terms box is unchecked, which raises the accept-terms message; the
 * second time the box is checked and the submit waits out the button's tap guard. After the result
 * goes back to the selector, the test checks that no second main screen opens, that the module
 * stays PARK_PLUS, and that a fresh sign-in reports the account. nextName waits for the next
 * Intent an activity started and returns its class name.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.datasource.DataManager;

public class ModuleSelectorTest extends JobTest {

    @Test
    public void aNewUserCreatesTheGarvaLinAccountAndGoesOnToMain() throws Exception {
        SignIn.register("carol@mail.example", "Secret123");
        SignIn.as("carol@mail.example", "Secret123");
        ModuleSelectorActivity selector = next(launch());
        // The first button leads to residential permits and the second to parking; this test takes
        // the second.
        assertEquals("RESIDENTIAL PARKING PERMITS", ((Button) selector.findViewById(R.id.firstButton)).getText().toString());
        assertEquals("PARKING", ((Button) selector.findViewById(R.id.secondButton)).getText().toString());
        selector.findViewById(R.id.secondButton).performClick();
        CreateGarvaLinAccountActivity create = next(selector);
        Spinner province = create.findViewById(R.id.spinnerProvince);
        // The province spinner fills after a lookup, and setSelection(0) below needs at least one
        // item.
        waitFor(() -> province.getAdapter() != null && province.getCount() > 0);

        ((EditText) create.findViewById(R.id.etLicencePlate)).setText("cj-7 11");
        ((EditText) create.findViewById(R.id.etPhoneNumber)).setText("(403) 555-0404");
        province.setSelection(0);
        create.findViewById(R.id.createGarvaLinAccountButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the terms box unchecked, the press raises only the accept-terms message, and the
        // form stays open for a second try.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(create.getString(R.string.create_account_accept_terms_of_use),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        ((CheckBox) create.findViewById(R.id.cbAcceptTerms)).setChecked(true);
        Thread.sleep(600); // the button takes one tap per 500 ms
        create.findViewById(R.id.createGarvaLinAccountButton).performClick();
        // A successful creation starts MainActivity straight from the form and sets RESULT_OK on
        // it.
        assertEquals("com.torderel.accountManagement.ui.authenticated.main.MainActivity",
                nextName(create));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Back on the selector, the result opens no second main screen; Park Plus stays the module.
        shadowOf(selector).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(selector).getNextStartedActivity());
        assertEquals(ModuleSelectorActivity.ModuleType.PARK_PLUS, SignIn.dataManager().getSelectedModule());
        // The backend now knows the account: a new sign-in reports it.
        assertTrue(SignIn.as("carol@mail.example", "Secret123").hasValidGarvaLin());
    }

    @Test
    public void signOutFromTheSelectorGoesBackToSignIn() {
        DataManager dm = SignIn.as("alice@mail.example", "Secret123");
        ModuleSelectorActivity selector = next(launch());
        NavigationView right = selector.findViewById(R.id.rightNavigation);
        // The sign-out action clears the login, starts SplashActivity and finishes the selector.
        right.getMenu().performIdentifierAction(R.id.moduleSelectorRightMenu_menuItem_signOut, 0);
        assertFalse(dm.isLoggedIn());
        assertEquals(SplashActivity.class.getName(), nextName(selector));
        assertTrue(selector.isFinishing());
    }

    private static String nextName(Activity from) {
        android.content.Intent[] started = new android.content.Intent[1];
        // The Intent is stored inside the lambda through the array because a lambda cannot assign
        // a local, and getNextStartedActivity takes the Intent off the queue, so the poll that
        // finds it must keep it.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }
}
