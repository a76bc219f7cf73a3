/*
 * Fills the create-account form reached from the welcome screen, submits it, and checks what the
 * user sees and what the backend recorded. The recorded data is the mail sent and the stored
 * province. Each fillForm call opens a new welcome screen, so the rule checks in one test do not
 * share form state. A valid account is then used to sign in through the same LoginActivity, after
 * its confirmation dialog is accepted.
 */
package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Spinner;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Job 3: create an account on the welcome screen, then sign in with it. */
public class CreateAccountTest extends StartJobTest {

    /**
     * Valid defaults: a password with upper case, digits and a symbol, a ten-digit phone number,
     * and terms accepted. Each invalid case below changes some of these.
     */
    private static LoginActivity fillForm(String email) {
        return fillForm(email, "Parking#2024", "403-555-0199", true);
    }

    private static LoginActivity fillForm(String email, String password, String phone, boolean terms) {
        LoginActivity login = openWelcome();
        login.findViewById(R.id.btn_create_account).performClick();
        // Waits until the province spinner exists and carries a tag, before any selection is made.
        waitFor(() -> login.findViewById(R.id.spnr_create_account_state_province) != null
                && ((Spinner) login.findViewById(R.id.spnr_create_account_state_province)).getTag() != null);
        Spinner province = login.findViewById(R.id.spnr_create_account_state_province);
        // Position 1 is expected to be British Columbia. The spinner's tag should change to BC
        // once the selection is handled, and the first test later finds BC stored on the account.
        province.setSelection(1);
        waitFor(() -> "British Columbia".equals(province.getSelectedItem().toString()) && "BC".equals(province.getTag()));
        type(login, R.id.cet_create_account_first_name, "Carol");
        type(login, R.id.cet_create_account_last_name, "Reed");
        type(login, R.id.cet_create_account_email, email);
        type(login, R.id.cet_create_account_password, password);
        type(login, R.id.cet_create_account_confirm_password, password);
        type(login, R.id.cet_create_account_phone, phone);
        ((CheckBox) login.findViewById(R.id.chkbx_agreed_term)).setChecked(terms);
        // The same id serves both the welcome screen's button and the form's submit button, so
        // this click submits.
        login.findViewById(R.id.btn_create_account).performClick();
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewAccountIsCreatedAndSignsIn() {
        LoginActivity login = fillForm("carol@mail.example");
        assertEquals(login.getString(R.string.email_sent_instruction_conf), dialogText());
        // The new account receives exactly one mail, so the list prints as one element.
        assertEquals("[Welcome to Parking Services]", BackendServer.mailTo("carol@mail.example").toString());
        assertEquals("BC", BackendServer.account("carol@mail.example").get("province").getAsString());

        // Confirming the dialog should bring back the sign-in form, waited for by its login
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.findViewById(R.id.loginButton) != null);
        typeSignIn(login, "carol@mail.example", "Parking#2024");
        assertEquals(ModuleSelectorActivity.class, next(next(login)).getClass());
        assertTrue(data().isLoggedIn());
    }

    /**
     * Returns null for a hidden view, so a rule whose message does not show fails the assertion.
     */
    private static String shown(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void theFormsRulesShowTheirMessages() {
        // The password has no capital letter or symbol.
        LoginActivity login = fillForm("dave@mail.example", "parking2024", "403-555-0199", true);
        assertEquals(login.getString(R.string.weak_password), shown(login, R.id.txt_password_error));
        // The phone number has only seven digits.
        login = fillForm("dave@mail.example", "Parking#2024", "555-0199", true);
        assertEquals(login.getString(R.string.create_account_invalid_phone_number), shown(login, R.id.txtPhoneNumber));
        // Empty phone and unchecked terms: only the terms message is asserted.
        login = fillForm("dave@mail.example", "Parking#2024", "", false);
        assertEquals(login.getString(R.string.create_account_accept_terms_of_use), shown(login, R.id.txtTerms));
        // None of the three invalid forms led to a mail for this address.
        assertTrue(BackendServer.mailTo("dave@mail.example").isEmpty());
    }

    @Test
    public void aRegisteredEmailShowsTheMessage() {
        // Default form with an address the backend already holds. The expected text is what the
        // error dialog shows.
        fillForm("alice@mail.example");
        assertEquals("This email address is already registered with Parking Services."
                + " If you already have an account, please sign in.", dialogText());
    }
}
