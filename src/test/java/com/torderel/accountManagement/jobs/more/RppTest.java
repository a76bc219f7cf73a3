/*
 * Takes alice from the module selector's first button into RppActivity, then checks both of her
 * addresses with their visitor permits, her greeting and her balance. It then starts a visitor
 * session for a plate and stops it again. RppActivity is built with an ActivityController, so
 * after the start screen finishes the test can cycle it through pause, stop, restart and resume
 * and then see the new session. select, confirm and started drain the main looper or wait, so each
 * step sees the app's answer to the previous one.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.startvisitorsession.StartVisitorSessionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RppTest extends JobTest {

    @Test
    public void rppShowsThePermitStartsAndStopsAVisitorSession() {
        SignIn.as("alice@mail.example", "Secret123");
        ModuleSelectorActivity selector = next(launch());
        selector.findViewById(R.id.firstButton).performClick();
        ActivityController<RppActivity> controller = started(next(selector));
        RppActivity rpp = controller.get();
        LinearLayout sessions = rpp.findViewById(R.id.llVisitorSessions);
        // Session rows fill after a lookup, so the address and permit checks wait for the first
        // row.
        waitFor(() -> sessions.getChildCount() > 0);
        // alice's two addresses both show, each with its visitor permit, in the order they answered.
        assertEquals("Address (2):", ((TextView) rpp.findViewById(R.id.tvAddress)).getText().toString());
        Spinner addresses = rpp.findViewById(R.id.spinnerAddresses);
        Spinner permits = rpp.findViewById(R.id.spinnerPermits);
        // The addresses can arrive in either order, so Elm's index is found and Birch's is taken
        // as 1 - elm: elm 0 gives Birch 1, and elm 1 gives Birch 0.
        int elm = "12 Elm St NW".equals(addresses.getItemAtPosition(0).toString()) ? 0 : 1;
        select(addresses, 1 - elm);
        assertEquals("56 Birch Rd NE", addresses.getSelectedItem().toString());
        // Choosing an address swaps the permit spinner's contents, so Birch shows VP-5004 and Elm
        // shows VP-5001.
        assertEquals("VP-5004", permits.getSelectedItem());
        select(addresses, elm);
        assertEquals("12 Elm St NW", addresses.getSelectedItem().toString());
        assertEquals("Permits (1):", ((TextView) rpp.findViewById(R.id.tvPermits)).getText().toString());
        assertEquals("VP-5001", permits.getSelectedItem());
        TextView greeting = ((com.google.android.material.navigation.NavigationView) rpp.findViewById(R.id.rightNavigationView))
                .getHeaderView(0).findViewById(R.id.greeting);
        TextView balance = rpp.findViewById(R.id.tvBalance);
        // The greeting in the right drawer header and the balance label both fill after lookups.
        waitFor(() -> greeting.length() > 0 && balance.length() > 0);
        assertEquals("Hello, alice", greeting.getText().toString());
        assertEquals("$25.00", balance.getText().toString());

        // The first row under the Elm permit opens the start screen for a visitor session.
        sessions.getChildAt(0).performClick();
        StartVisitorSessionActivity start = next(rpp);
        Spinner province = start.findViewById(R.id.spinnerVisitorProvince);
        waitFor(() -> province.getCount() == 3);
        ((AutoCompleteTextView) start.findViewById(R.id.actLicencePlate)).setText("VIS 42");
        // Province position 1 appears on the session row as British Columbia.
        province.setSelection(1);
        start.findViewById(R.id.btnStart).performClick();
        confirm();
        waitFor(start::isFinishing);

        // Cycling the controller brings the RPP screen back to the foreground, and the sessions
        // container then holds the new session with a stop button.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> sessions.getChildCount() == 1 && sessions.getChildAt(0).findViewById(R.id.btnStop) != null);
        // The running session's end time label is empty.
        assertEquals("", ((TextView) sessions.getChildAt(0).findViewById(R.id.tvEndTime)).getText().toString());
        assertEquals("VIS42", ((TextView) sessions.getChildAt(0).findViewById(R.id.tvLicencePlate)).getText().toString());
        assertEquals("British Columbia", ((TextView) sessions.getChildAt(0).findViewById(R.id.tvProvince)).getText().toString());

        sessions.getChildAt(0).findViewById(R.id.btnStop).performClick();
        confirm();
        // The stopped session leaves the permit, which takes a new visitor again.
        waitFor(() -> "VP-5001".equals(permits.getSelectedItem()) && sessions.getChildCount() == 1
                && sessions.getChildAt(0) instanceof Button);
        assertEquals("START NEW SESSION", ((Button) sessions.getChildAt(0)).getText().toString());
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The spinner's selection listener runs through the main looper, so the looper is drained
        // before the dependent views are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The cast needs the newest dialog to be an AppCompat AlertDialog, which is the kind the
        // confirmations use.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static ActivityController<RppActivity> started(android.app.Activity from) {
        android.content.Intent[] intent = new android.content.Intent[1];
        // getNextStartedActivity takes the Intent off the queue, so the poll stores it in the
        // array as soon as one appears.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(RppActivity.class.getName(), intent[0].getComponent().getClassName());
        // setup runs the activity to resumed, and returning the controller rather than the
        // activity lets the test drive the lifecycle later.
        return Robolectric.buildActivity(RppActivity.class, intent[0]).setup();
    }
}
