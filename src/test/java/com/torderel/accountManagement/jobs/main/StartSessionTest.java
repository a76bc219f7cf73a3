package com.torderel.accountManagement.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionActivity;

import org.junit.Test;
import app.payment.request.MobilePaymentRequest;
import org.robolectric.Robolectric;

import session.ui.ActiveSessionFragment;

public class StartSessionTest extends SignedInTest {

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
    }

    /** Presses the home panel's start button and opens the start screen it asks for. */
    static StartSessionActivity openStart(MainActivity main, Intent[] started) {
        waitFor(() -> content(main) != null && content(main).getView() != null);
        content(main).getView().findViewById(R.id.btn_start_parking_session).performClick();
        started[0] = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(StartSessionActivity.class, started[0]).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startFollowAndEndASession() {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        Intent[] started = new Intent[1];
        StartSessionActivity start = openStart(main, started);
        ((EditText) start.findViewById(R.id.cet_start_session_zone)).setText("1001");
        waitFor(() -> text(start, R.id.tv_start_session_zone_address).equals("100 Stephen Ave SW"));
        assertEquals("2 hrs. 00 mins. ($5.00)", text(start, R.id.tv_cost_duration));
        start.findViewById(R.id.btn_start_session_start).performClick();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(start::isFinishing);
        assertEquals("Your parking session has been activated in zone 1001.", alertMessage());
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof ActiveSessionFragment);
        android.view.View session = content(main).getView();
        waitFor(() -> ((TextView) session.findViewById(R.id.zone_text)).getText().length() > 0);
        assertEquals("1001", ((TextView) session.findViewById(R.id.zone_text)).getText().toString());
        assertEquals("100 Stephen Ave SW", ((TextView) session.findViewById(R.id.zone_address_text)).getText().toString());
        assertTrue(((TextView) session.findViewById(R.id.countdown_text)).getText().toString().startsWith("29 mins"));
        assertTrue(((TextView) session.findViewById(R.id.end_time_text)).getText().length() > 0);
        // 30 minutes at $2.50 an hour came off the balance: the refresh button shows it
        session.findViewById(R.id.primary_button).performClick();
        TextView balance = (TextView) ((android.view.ViewGroup) ((com.google.android.material.navigation.NavigationView)
                main.findViewById(R.id.nv_user)).getHeaderView(0)).getChildAt(1);
        waitFor(() -> "$23.75".contentEquals(balance.getText()));
        session.findViewById(R.id.tertiary_button).performClick();
        waitForAlert("OK");
        assertEquals(0, dataManager().fetchActiveSession().blockingFirst().getEndTime());
    }

    @Test
    public void unknownZoneAndShortFunds() {
        MainActivity main = openMain("bob@mail.example", "Parking99");
        // bob has two phones: he saves the first as the default
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DefaultPhoneDialog") != null);
        android.app.Dialog phones = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DefaultPhoneDialog")).getDialog();
        waitFor(() -> ((android.widget.Spinner) phones.findViewById(R.id.spnr_phone_numbers)).getAdapter() != null);
        phones.findViewById(R.id.btn_save_default_phone).performClick();
        waitFor(() -> dataManager().getDefaultPhone() != null);
        Intent[] started = new Intent[1];
        StartSessionActivity start = openStart(main, started);
        ((EditText) start.findViewById(R.id.cet_start_session_zone)).setText("9999");
        assertEquals("The zone entered is invalid.", alertMessage());
        // bob's $2.50 less a half hour in 2002 ($2.00) leaves too little for 1001
        String phone = dataManager().getDefaultPhone();
        dataManager().requestSession(new MobilePaymentRequest(phone, "2002", null, "", "start")).blockingFirst();
        dataManager().requestSession(new MobilePaymentRequest(phone, "2002", null, "", "stop")).blockingFirst();
        ((EditText) start.findViewById(R.id.cet_start_session_zone)).setText("1001");
        waitFor(() -> text(start, R.id.tv_start_session_zone_address).equals("100 Stephen Ave SW"));
        start.findViewById(R.id.btn_start_session_start).performClick();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitForAlert("Could not activate your session; insufficient funds in your account.");
    }
}
