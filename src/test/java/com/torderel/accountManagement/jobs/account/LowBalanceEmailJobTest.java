/*
 * Drives the low-balance alert screen from end to end: sign in, open the activity, then wait until
 * the threshold spinner and the prefilled e-mail have loaded. It then checks three things in turn:
 * switching the alert on, rejecting an empty address, and saving a new address and threshold. Each
 * step clicks a view and runs the main looper so that posted work and dialogs appear. The result
 * is then confirmed both by the dialog message and by the request stored in the data manager.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.LowBalanceEmailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.datasource.DataManager;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest;

public class LowBalanceEmailJobTest extends AccountJobTest {

    @Test
    public void theLowBalanceAlertIsSwitchedOnAndSaved() {
        DataManager dm = SignIn.alice();
        LowBalanceEmailActivity a = Robolectric.buildActivity(LowBalanceEmailActivity.class,
                LowBalanceEmailActivity.newIntent(app())).setup().get();
        Spinner threshold = a.findViewById(R.id.sp_default_low_balance);
        EditText email = a.findViewById(R.id.cet_low_balance_email);
        // The spinner gets its adapter only when the options arrive, so the wait needs a non-null
        // adapter with three entries as well as the prefilled address before anything is clicked.
        waitFor(() -> threshold.getAdapter() != null && threshold.getAdapter().getCount() == 3
                && "alice@mail.example".equals(email.getText().toString()));

        a.findViewById(R.id.low_balance_threshold_switch).performClick();
        // Running the main looper lets the switch's confirmation dialog appear before its message
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.low_balance_notif_enable), Dialogs.message());
        Dialogs.ok();
        waitFor(() -> a.findViewById(R.id.ll_progress_bar).getVisibility() == android.view.View.GONE);
        assertEquals("active", dm.fetchLowBalanceRequest().blockingFirst().getUserNotificationStatusCode());

        // Clearing the address must produce the empty-address message before the valid save below
        // is tried.
        email.setText("");
        a.findViewById(R.id.btn_add_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.empty_email), Dialogs.message());
        Dialogs.ok();

        email.setText("alerts@mail.example");
        // Spinner position 1 is saved as condition id "2", as the assertion below checks.
        threshold.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_add_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialogs.ok();
        waitFor(() -> "Your changes have been saved successfully.".equals(Dialogs.message()));
        LowBalanceEmailRequest saved = dm.fetchLowBalanceRequest().blockingFirst();
        assertEquals("alerts@mail.example", saved.getDeliveryAddress());
        assertEquals("2", saved.getNotificationConditionId());
        assertEquals("active", saved.getUserNotificationStatusCode());
    }
}
