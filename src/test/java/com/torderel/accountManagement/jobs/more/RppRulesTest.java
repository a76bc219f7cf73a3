/*
 * Checks the rules of the residential parking permit screens. bob's only address, with just an
 * expired visitor permit, shows zero permits and the no-permit text. A visitor plate is checked on
 * the device and then refused by the backend. The GarvaLin form rejects an empty plate, a short
 * phone number and an unknown province. latestMessage drains the main looper, reads the newest
 * dialog's message and dismisses it, so each check reads the dialog just raised. tap sleeps before
 * clicking because these buttons accept one tap per 500 ms.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RppRulesTest extends JobTest {

    private static String latestMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing removes the dialog so it does not stay over the screen into the next step.
        dialog.dismiss();
        return text;
    }

    /** The button takes one tap per 500 ms. */
    private static void tap(android.view.View button) throws InterruptedException {
        // 600 ms leaves a 100 ms margin over the 500 ms tap window.
        Thread.sleep(600);
        button.performClick();
    }

    @Test
    public void anAddressWithOnlyAnExpiredVisitorPermitShowsNoPermit() {
        SignIn.as("bob@mail.example", "Parking99");
        RppActivity rpp = Robolectric.buildActivity(RppActivity.class, RppActivity.Companion.createIntent(app())).setup().get();
        TextView noPermit = rpp.findViewById(R.id.tvNoPermit);
        TextView permits = rpp.findViewById(R.id.tvPermits);
        // Both labels fill after the permit lookup, so the test waits for the permit count and the
        // no-permit text together.
        waitFor(() -> permits.getText().toString().startsWith("Permits (") && noPermit.length() > 0);
        assertEquals("Address (1):", ((TextView) rpp.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("Permits (0):", ((TextView) rpp.findViewById(R.id.tvPermits)).getText().toString());
        // The expired permit is not counted, so the count is 0 and the no-permit text shows.
        assertEquals(true, noPermit.getText().toString().startsWith("No Visitor Permit Found"));
    }

    @Test
    public void aVisitorPlateMustBeGivenAndTheBackendsRefusalIsShown() throws Exception {
        SignIn.as("alice@mail.example", "Secret123");
        // The start screen is built directly from its launcher's Intent for "5001", so the RPP
        // screen is skipped.
        StartVisitorSessionActivity start = Robolectric.buildActivity(StartVisitorSessionActivity.class,
                StartVisitorSessionActivity.StartVisitorSessionLauncher.createIntent(app(), "5001")).setup().get();
        Spinner province = start.findViewById(R.id.spinnerVisitorProvince);
        // The visitor screen lists three provinces, and the plate checks run once they have
        // loaded.
        waitFor(() -> province.getCount() == 3);
        EditText plate = start.findViewById(R.id.actLicencePlate);
        // "--" holds no letters or digits and is refused on the device before any confirmation
        // appears.
        plate.setText("--");
        tap(start.findViewById(R.id.btnStart));
        assertEquals("Please enter a valid license plate", latestMessage());

        // "A" passes the device check but breaks the backend's 2-to-8 rule, so the refusal comes
        // only after confirming.
        plate.setText("A");
        tap(start.findViewById(R.id.btnStart));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends when a dialog is showing whose title is not the confirmation's; that
        // dialog is the backend's answer.
        waitFor(() -> !"Start Visitor Session".contentEquals(title(ShadowDialog.getLatestDialog())) && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The license plate must have 2 to 8 letters or digits.", latestMessage());
    }

    private static CharSequence title(Dialog d) {
        // Returns "" when the dialog has no AppCompat title view, as with a message-only alert, so
        // the contentEquals check above never sees null.
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        return t == null ? "" : t.getText();
    }

    @Test
    public void garvaLinFormChecksAndTheBackendsRefusal() throws Exception {
        SignIn.register("dan@mail.example", "Secret123");
        SignIn.as("dan@mail.example", "Secret123");
        CreateGarvaLinAccountActivity create = Robolectric.buildActivity(CreateGarvaLinAccountActivity.class,
                CreateGarvaLinAccountActivity.CreateGarvaLinAccountLauncher.createIntent(app())).setup().get();
        Spinner province = create.findViewById(R.id.spinnerProvince);
        // The account form lists four provinces, one more than the visitor screen, and position 3
        // is used below.
        waitFor(() -> province.getAdapter() != null && province.getCount() == 4);
        EditText plate = create.findViewById(R.id.etLicencePlate);
        EditText phone = create.findViewById(R.id.etPhoneNumber);
        ((CheckBox) create.findViewById(R.id.cbAcceptTerms)).setChecked(true);

        // Nothing has been typed in the plate field yet, so the plate message comes first.
        tap(create.findViewById(R.id.createGarvaLinAccountButton));
        assertEquals(create.getString(R.string.rpp_static_must_enter_valid_licence_plate), latestMessage());
        plate.setText("DAN1");
        // Nine digits are refused; the ten-digit number below passes the phone check.
        phone.setText("403555040");
        tap(create.findViewById(R.id.createGarvaLinAccountButton));
        assertEquals(create.getString(R.string.rpp_static_must_enter_valid_phone_number), latestMessage());

        phone.setText("4035550404");
        province.setSelection(3); // Montana: no residential permits there
        tap(create.findViewById(R.id.createGarvaLinAccountButton));
        // The province refusal comes from the backend, so the test waits for its dialog rather
        // than reading at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Unknown province MT.", latestMessage());
        // A backend refusal leaves the form open for another try.
        assertEquals(false, create.isFinishing());
    }
}
