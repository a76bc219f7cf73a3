/*
 * Drives the parking-session flow through Robolectric. A signed-in user opens the start screen
 * from the home panel and picks a zone, and the tests check the cost, duration, balance and dialog
 * texts the app shows. openStart stores the Intent it launched in the caller's one-element array,
 * so the test can later hand the start screen's result back to MainActivity with receiveResult;
 * that is how the main screen learns the start screen is done. The first test rebuilds
 * MainActivity to check that the running session is found again, then ends it. The second covers
 * an invalid zone, both buttons of the insufficient-funds dialog, and session requests made
 * straight through the data manager.
 */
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
import com.torderel.accountManagement.ui.authenticated.main.account.AddAccountFundsFragment;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionActivity;

import org.junit.Test;
import app.model.session.ActiveSessionResponse;
import app.payment.request.MobilePaymentRequest;
import org.robolectric.Robolectric;

import session.ui.ActiveSessionFragment;

public class StartSessionTest extends SignedInTest {

    /**
     * Returns the fragment that currently fills the main content container, or null before one is
     * attached, so callers check both it and its view before touching widgets.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
    }

    /** Presses the home panel's start button and opens the start screen it asks for. */
    static StartSessionActivity openStart(MainActivity main, Intent[] started) {
        // The home panel's fragment and its view appear only after setup has run its work, and
        // clicking before both exist would dereference a null view.
        waitFor(() -> content(main) != null && content(main).getView() != null);
        content(main).getView().findViewById(R.id.btn_start_parking_session).performClick();
        // started is an out-parameter: the caller keeps this Intent so the start screen's result
        // can later be delivered to main against the same request.
        started[0] = shadowOf(main).getNextStartedActivity();
        // Builds the start screen from the exact Intent the app fired, so any extras the home
        // panel put on it reach StartSessionActivity.
        return Robolectric.buildActivity(StartSessionActivity.class, started[0]).setup().get();
    }

    /**
     * Casts without a check, so id must name a TextView, or a subclass of one, in the activity's
     * layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startFollowAndEndASession() {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        Intent[] started = new Intent[1];
        StartSessionActivity start = openStart(main, started);
        ((EditText) start.findViewById(R.id.cet_start_session_zone)).setText("1001");
        // Entering zone 1001 starts a lookup, and the address label filling in shows the zone was
        // resolved before the cost label is read.
        waitFor(() -> text(start, R.id.tv_start_session_zone_address).equals("100 Stephen Ave SW"));
        // These are the duration and cost that the active session screen must later show for the
        // same session.
        assertEquals("2 hrs. 00 mins. ($5.00)", text(start, R.id.tv_cost_duration));
        start.findViewById(R.id.btn_start_session_start).performClick();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // The activation message is read only after the start screen finishes, because the
        // positive press triggers the request first.
        waitFor(start::isFinishing);
        assertEquals("Your parking session has been activated in zone 1001.", alertMessage());
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        // Robolectric does not route a finished activity's result back by itself, so the test
        // delivers RESULT_OK to main and then drains the main looper so the fragment swap runs.
        shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof ActiveSessionFragment);
        // the app started again: the dashboard finds the running session and shows it
        MainActivity again = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app())).setup().get();
        // The fresh MainActivity gets no result and must find the session on its own, so the test
        // waits for the session fragment and its view.
        waitFor(() -> content(again) instanceof ActiveSessionFragment && content(again).getView() != null);
        android.view.View session = content(again).getView();
        // The zone label is filled after the view appears, so the reads below wait for it to be
        // non-empty.
        waitFor(() -> ((TextView) session.findViewById(R.id.zone_text)).getText().length() > 0);
        assertEquals("1001", ((TextView) session.findViewById(R.id.zone_text)).getText().toString());
        assertEquals("100 Stephen Ave SW", ((TextView) session.findViewById(R.id.zone_address_text)).getText().toString());
        // the session the start screen showed: 2 hours for $5.00
        assertEquals("2 hrs : 00 mins : 00 secs", ((TextView) session.findViewById(R.id.duration_text)).getText().toString());
        // Only the prefix is compared because seconds pass between the start and this check; a
        // two-hour session read within its first minute shows 1 hrs : 59 mins.
        assertTrue(((TextView) session.findViewById(R.id.countdown_text)).getText().toString().startsWith("1 hrs : 59 mins"));
        assertTrue(((TextView) session.findViewById(R.id.end_time_text)).getText().length() > 0);
        session.findViewById(R.id.primary_button).performClick();
        // The balance is the second child of the user drawer's first header view, so reordering
        // that header layout breaks this lookup.
        TextView balance = (TextView) ((android.view.ViewGroup) ((com.google.android.material.navigation.NavigationView)
                again.findViewById(R.id.nv_user)).getHeaderView(0)).getChildAt(1);
        waitFor(() -> "$20.00".contentEquals(balance.getText()));
        android.widget.Button end = session.findViewById(R.id.tertiary_button);
        // The tertiary button is the end control, and its label is checked before it is pressed.
        assertEquals("END SESSION", end.getText().toString());
        end.performClick();
        waitForAlert("Your parking session has been deactivated. The cost for this session was $5.00.");
        waitFor(() -> content(again) instanceof ParkingSessionFragment);
        // Once the session is deactivated, the active session fetched from the data manager
        // reports an end time of 0.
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
        EditText zone = start.findViewById(R.id.cet_start_session_zone);
        zone.setText("9999");
        // An unknown zone raises the invalid-zone alert right away, with no wait.
        assertEquals("The zone entered is invalid.", alertMessage());
        // 3003 shows 3 hours for $4.50: bob's $2.50 covers 1 hour 30 ($2.25)
        for (int button : new int[] {R.id.btn_ok, R.id.btn_go_to_add_funds}) {
            // Passing through 300 means that on every pass the zone changes from some other value
            // before 3003 is entered.
            zone.setText("300");
            zone.setText("3003");
            waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("InsufficientFundsDialog") != null);
            android.view.View lacking = ((androidx.fragment.app.DialogFragment) start.getSupportFragmentManager()
                    .findFragmentByTag("InsufficientFundsDialog")).getView();
            // $4.50 over 180 minutes is $0.025 a minute, so 90 minutes costs $2.25 out of bob's
            // $2.50; the cost label shows the same shortened duration as the dialog.
            assertEquals("You do not have enough funds for this session. With your balance the duration is 1 hr. 30 mins. ($2.25).",
                    ((TextView) lacking.findViewById(R.id.tv_insufficient_funds_description)).getText().toString());
            assertEquals("1 hr. 30 mins. ($2.25)", text(start, R.id.tv_cost_duration));
            lacking.findViewById(button).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // OK closes the dialog; ADD FUNDS ends the start screen with 2121: Main shows adding funds
            assertEquals(button == R.id.btn_ok, start.getSupportFragmentManager().findFragmentByTag("InsufficientFundsDialog") == null);
            assertEquals(button != R.id.btn_ok, start.isFinishing());
        }
        // The ADD FUNDS result code is delivered to main by hand, and main answers it by showing
        // AddAccountFundsFragment.
        assertEquals(2121, shadowOf(start).getResultCode());
        shadowOf(main).receiveResult(started[0], 2121, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof AddAccountFundsFragment);
        // the stand-in starts the 1 hour 30 that the screen showed; the $0.25 left covers no step of 1001
        String phone = dataManager().getDefaultPhone();
        // blockingFirst waits for the first emission, so these requests run in order with no UI
        // involved.
        dataManager().requestSession(new MobilePaymentRequest(phone, "3003", null, "", "start")).blockingFirst();
        ActiveSessionResponse session = dataManager().fetchActiveSession().blockingFirst();
        // 90 * 60000 ms is 5,400,000 ms, the same 1 hour 30 minutes the dialog offered.
        assertEquals(90 * 60000, session.getEndTime() - session.getStartTime());
        dataManager().requestSession(new MobilePaymentRequest(phone, "3003", null, "", "stop")).blockingFirst();
        // The refusal comes back as a status string on the response, not as an error from the
        // stream.
        assertEquals("UNSUCCESSFUL_ACTIVATION_INSUFFICIENT_FUNDS",
                dataManager().requestSession(new MobilePaymentRequest(phone, "1001", null, "", "start")).blockingFirst().getStatus());
    }
}
