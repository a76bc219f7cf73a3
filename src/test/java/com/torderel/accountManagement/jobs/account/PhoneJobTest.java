/*
 * Exercises the phone list screen: editing a nickname inline, choosing the default phone, deleting
 * a phone after confirmation, and adding one through the add screen. It also checks the rule that
 * the default phone cannot be deleted. The list title carries the count, so waits on "Phones (n)"
 * show when a reload has happened. Each change is also checked in the data manager by looking the
 * phone up by its number in the fetched list.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.phone.PhoneActivity;
import com.torderel.accountManagement.ui.authenticated.phone.add.AddPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.datasource.DataManager;
import app.phones.model.AccountItem;

public class PhoneJobTest extends AccountJobTest {

    /**
     * Reads the list header, which carries the phone count in brackets.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_phone_title)).getText().toString();
    }

    /**
     * Scans the fetched list for an exact number match and returns null when none is found, which
     * the deletion check relies on.
     */
    private static AccountItem phone(DataManager dm, String number) {
        for (AccountItem p : dm.fetchPhoneNumbers().blockingFirst()) if (number.equals(p.getPhoneNumber())) return p;
        return null;
    }

    @Test
    public void phonesAreEditedMadeDefaultDeletedAndAdded() {
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        PhoneActivity a = Robolectric.buildActivity(PhoneActivity.class, PhoneActivity.newIntent(app())).setup().get();
        // The signed-in account starts with two phones.
        waitFor(() -> "Phones (2)".equals(title(a)));
        RecyclerView rv = a.findViewById(R.id.rv_phone_details);

        // edit the second phone's nickname inline
        EditText nick = Rows.row(rv, 1).findViewById(R.id.cet_phone_nickname);
        nick.setText("Office");
        // The nickname is saved by sending the keyboard's done action; no button is clicked.
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waiting for both the hidden progress bar and the stored nickname keeps the dialog from
        // being dismissed before the update has finished.
        waitFor(() -> a.findViewById(R.id.ll_progress_bar).getVisibility() == android.view.View.GONE
                && "Office".equals(phone(dm, "4035550203").getNickname()));
        Dialogs.ok(); // "... was updated successfully."

        // make it the default
        ((Spinner) a.findViewById(R.id.sp_default_phone)).setSelection(1);
        // Selecting spinner position 1 makes the phone just renamed the default.
        waitFor(() -> "4035550203".equals(dm.getDefaultPhone()));

        // delete the other one after confirming
        Rows.row(rv, 0).findViewById(R.id.img_btn_phone_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the latest dialog's positive button deletes the first row, leaving one phone.
        waitFor(() -> "Phones (1)".equals(title(a)));
        assertEquals(null, phone(dm, "4035550202"));

        // add one: a bad number first
        a.findViewById(R.id.btn_show_add_phone).performClick();
        AddPhoneActivity add = next(a);
        ((EditText) add.findViewById(R.id.cet_add_phone_nickname)).setText("Home");
        ((EditText) add.findViewById(R.id.cet_add_phone_number)).setText("40355");
        // The short number fails validation on the spot and shows the inline error under the
        // field.
        add.findViewById(R.id.btn_add_phone).performClick();
        assertEquals("Phone number entered is invalid.", ((TextView) add.findViewById(R.id.txtErrorPhoneNumber)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the button takes one click at a time
        ((EditText) add.findViewById(R.id.cet_add_phone_number)).setText("4035550299");
        add.findViewById(R.id.btn_add_phone).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // The add screen asks for confirmation; pressing its positive button sends the phone and
        // finishes the activity.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // The add screen's result code is handed back to the list activity by hand, which makes
        // the list reload and show two phones again.
        shadowOf(a).receiveResult(AddPhoneActivity.newIntent(a), shadowOf(add).getResultCode(), null);
        waitFor(() -> "Phones (2)".equals(title(a)));
        assertEquals("Home", phone(dm, "4035550299").getNickname());
    }

    @Test
    public void theDefaultPhoneCannotBeDeleted() {
        DataManager dm = SignIn.as("bob@mail.example", "Parking99");
        PhoneActivity a = Robolectric.buildActivity(PhoneActivity.class, PhoneActivity.newIntent(app())).setup().get();
        waitFor(() -> title(a).startsWith("Phones ("));
        RecyclerView rv = a.findViewById(R.id.rv_phone_details);
        // The count is taken before the attempt so the test can check that nothing was removed.
        int count = rv.getAdapter().getItemCount();
        // The loop below walks the rows until a number, reduced to its digits, equals the stored
        // default. It has no bound, so it depends on the default being somewhere in the list.
        int row = 0;
        while (!dm.getDefaultPhone().equals(app.util.AppUtils.digitsOnly(((EditText) Rows.row(rv, row).findViewById(R.id.cet_phone_number)).getText().toString()))) row++;
        Rows.row(rv, row).findViewById(R.id.img_btn_phone_delete).performClick();
        // Confirming the delete dialog leads to the refusal message instead of a removal.
        Dialogs.ok();
        assertEquals("This is your default phone number, please select a different phone number.", Dialogs.message());
        assertEquals(count, dm.fetchPhoneNumbers().blockingFirst().size());
    }
}
