/*
 * Covers starting a session for a friend's plate from the main screen, listing it and stopping it,
 * plus the start form's checks. Robolectric only records activity starts, so each test takes the
 * started intent from main and builds that activity itself. Where a screen finishes with a result,
 * the test passes it back with receiveResult. The first test starts a session in zone 3003, reads
 * it on the active-sessions list and deletes it. The second takes the form through zone lookup,
 * short funds, the zone's survey, an empty plate and the route to adding funds.
 */
package com.torderel.accountManagement.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionActivity;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.startfriendsession.StartFriendSessionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FriendSessionTest extends SignedInTest {

    /**
     * Text of a TextView found under a given root; both list rows and the activity's decor view
     * serve as roots.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void parkAFriendListAndStopIt() {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        NavigationView parking = main.findViewById(R.id.nv_parking);
        parking.getMenu().performIdentifierAction(R.id.park_a_friend, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The park-a-friend fragment's button opens the form as a new activity.
        main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content).getView()
                .findViewById(R.id.btn_park_a_friend).performClick();
        Intent startIntent = shadowOf(main).getNextStartedActivity();
        StartFriendSessionActivity start = Robolectric.buildActivity(StartFriendSessionActivity.class, startIntent).setup().get();
        ((EditText) start.findViewById(R.id.cet_start_friend_session_zone_number)).setText("3003");
        // Typing a four-digit zone starts a lookup, and its address appearing shows the lookup has
        // completed.
        waitFor(() -> text(start.getWindow().getDecorView(), R.id.tv_start_friend_session_zone_address).equals("300 Kensington Rd NW"));
        ((EditText) start.findViewById(R.id.actv_start_friend_session_licence_plate)).setText("FRND42");
        android.widget.Spinner durations = start.findViewById(R.id.spinner_start_friend_session_zone_duration);
        // Picks the second duration; the list later shows $1.50 for this session.
        durations.setSelection(1);
        start.findViewById(R.id.btn_start_friend_session_start).performClick();
        // Confirming the alert sends the start; the form then finishes and main shows the success
        // alert.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(start::isFinishing);
        assertEquals("A friend session was started successfully.", alertMessage());

        // The active-sessions item starts a separate activity rather than swapping a fragment.
        parking.getMenu().performIdentifierAction(R.id.active_friend_sessions, 0);
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        ActiveFriendSessionActivity list = Robolectric.buildActivity(ActiveFriendSessionActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_active_friend_session_details);
        // Waits for one adapter item and one laid-out child, so getChildAt(0) below is that row.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals("FRND42", text(row, R.id.tv_active_friend_session_plate));
        assertEquals("$1.50", text(row, R.id.tv_active_friend_session_cost));
        // startsWith leaves the rest of the remaining-time text free, as time passes between the
        // start and this read.
        assertTrue(text(row, R.id.tv_active_friend_session_remaining_time).startsWith("59 mins"));
        row.findViewById(R.id.img_btn_active_friend_session_delete).performClick();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // After the stop is confirmed, the list finishes with a result intent carrying the message
        // under messageKeyExtra.
        waitFor(list::isFinishing);
        String message = shadowOf(list).getResultIntent().getStringExtra(ActiveFriendSessionActivity.messageKeyExtra);
        assertEquals("The friend session for licence plate: FRND42 was stopped.", message);
        // Handing the list's result to main makes main show that message as an alert, and the data
        // layer's friend-session list is empty afterwards.
        shadowOf(main).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(message, alertMessage());
        assertEquals(0, dataManager().fetchFriendSessions().blockingFirst().size());
    }

    /**
     * Waits for the short-funds fragment and also for its Dialog, since a DialogFragment can be
     * found by tag before its Dialog exists.
     */
    static androidx.fragment.app.DialogFragment lackingFunds(StartFriendSessionActivity start) {
        waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("InsufficientFundsDialog") != null
                && ((androidx.fragment.app.DialogFragment) start.getSupportFragmentManager().findFragmentByTag("InsufficientFundsDialog")).getDialog() != null);
        return (androidx.fragment.app.DialogFragment) start.getSupportFragmentManager().findFragmentByTag("InsufficientFundsDialog");
    }

    @Test
    public void formChecksAndShortFunds() {
        MainActivity main = openMain("bob@mail.example", "Parking99");
        // Here the drawer item is passed to onNavigationItemSelected directly instead of going
        // through performIdentifierAction.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().findItem(R.id.park_a_friend));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content).getView()
                .findViewById(R.id.btn_park_a_friend).performClick();
        Intent startIntent = shadowOf(main).getNextStartedActivity();
        StartFriendSessionActivity start = Robolectric.buildActivity(StartFriendSessionActivity.class, startIntent).setup().get();
        // The decor view is the root for reading the form's error labels.
        View form = start.getWindow().getDecorView();
        // no zone looked up yet
        start.findViewById(R.id.btn_start_friend_session_start).performClick();
        // With no zone entered, the start click puts the zone-number message in the zone error
        // label.
        assertEquals(start.getString(R.string.zone_number_validate), text(form, R.id.txtFriendZone));
        // three characters are not looked up
        ((EditText) start.findViewById(R.id.cet_start_friend_session_zone_number)).setText("200");
        start.findViewById(R.id.btn_start_friend_session_start).performClick();
        // The zone error label stays visible after the click with this partial number.
        assertEquals(View.VISIBLE, start.findViewById(R.id.txtFriendZone).getVisibility());
        // the fourth does: 4 hours in 2002 cost $16.00, more than bob's $2.50
        ((EditText) start.findViewById(R.id.cet_start_friend_session_zone_number)).setText("2002");
        // Entering 2002 alone raises the short-funds dialog, before any start click; it is
        // dismissed so the form can continue.
        androidx.fragment.app.DialogFragment lacking = lackingFunds(start);
        lacking.dismiss();
        // 2002 asks its survey first
        start.findViewById(R.id.btn_start_friend_session_start).performClick();
        // With the survey unanswered, the start click shows the survey error; choosing its second
        // option and idling lets the next click reach the plate check.
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_friend_survey_error_message).getVisibility());
        ((android.widget.Spinner) start.findViewById(R.id.spinner_export_survey_data_friend)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // an empty plate
        start.findViewById(R.id.btn_start_friend_session_start).performClick();
        // An alert shows first, and the empty-plate message is read only after confirming it.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(start.getString(R.string.empty_plate), text(form, R.id.txtFriendLicencePlate));
        // a changed zone drops the durations looked up for 2002
        ((EditText) start.findViewById(R.id.cet_start_friend_session_zone_number)).setText("200");
        start.findViewById(R.id.btn_start_friend_session_start).performClick();
        // The zone error is visible again after the click.
        assertEquals(View.VISIBLE, start.findViewById(R.id.txtFriendZone).getVisibility());
        // "add funds" of the short-funds dialog leads to the add funds screen
        ((EditText) start.findViewById(R.id.cet_start_friend_session_zone_number)).setText("1001");
        // Entering 1001 is expected to raise the short-funds dialog again; its add-funds button
        // finishes the form.
        lackingFunds(start).getDialog().findViewById(R.id.btn_go_to_add_funds).performClick();
        assertTrue(start.isFinishing());
        // Passing the form's result code to main with no intent is enough for main to switch its
        // content to the add-funds fragment once the looper idles.
        shadowOf(main).receiveResult(startIntent, shadowOf(start).getResultCode(), null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("AddAccountFundsFragment", main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content).getClass().getSimpleName());
    }
}
