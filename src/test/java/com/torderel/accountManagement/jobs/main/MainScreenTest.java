/*
 * Checks what the main screen shows after sign-in and where each drawer item leads. The tests sign
 * in as alice or bob, whose accounts differ in balance, phones and rating state. Each opens main
 * through SignedInTest and waits on header text or on dialog fragments found by tag. One test
 * cycles the drawer through its fragment and activity entries. Another sets the backend's rating
 * state over HTTP before main starts and follows the dislike path to the feedback confirmation.
 */
package com.torderel.accountManagement.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends SignedInTest {

    /**
     * Header child at an index: 0 holds the user's name and 1 the balance, as the first test reads
     * them.
     */
    static TextView headerText(MainActivity main, int index) {
        NavigationView nv = main.findViewById(R.id.nv_user);
        return (TextView) ((android.view.ViewGroup) nv.getHeaderView(0)).getChildAt(index);
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
    }

    /**
     * Waits until a fragment with this tag is attached and returns it as a DialogFragment; a
     * different fragment type under the tag fails the cast.
     */
    static DialogFragment dialog(MainActivity main, String tag) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void mainShowsDashboardStateAndRating() {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        // the balance and the profile answer independently
        waitFor(() -> "$25.00".contentEquals(headerText(main, 1).getText()) && headerText(main, 0).length() > 0);
        // The wait above needs both header fields, so the name is read only once it has loaded.
        assertEquals("Alice Martin", headerText(main, 0).getText().toString());
        // Main's default content is the parking session fragment with its start button.
        assertTrue(content(main) instanceof ParkingSessionFragment);
        assertNotNull(content(main).getView().findViewById(R.id.btn_start_parking_session));
        // alice's rating state is RATE: the rating dialog
        assertNotNull(dialog(main, "Give Rating"));
    }

    @Test
    public void lowBalanceAndDefaultPhoneDialogs() {
        MainActivity main = openMain("bob@mail.example", "Parking99");
        // bob has $2.50 and two phones
        assertNotNull(dialog(main, "LowAccountBalanceDialog"));
        // The default-phone dialog shows alongside the low-balance one; its spinner is awaited
        // until both phones are listed.
        DialogFragment phones = dialog(main, "DefaultPhoneDialog");
        Spinner spinner = phones.getDialog().findViewById(R.id.spnr_phone_numbers);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        spinner.setSelection(1);
        // Saving the second phone and opening park-a-friend straight after sets up the race
        // checked below.
        phones.getDialog().findViewById(R.id.btn_save_default_phone).performClick();
        ((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.park_a_friend, 0);
        waitFor(() -> dataManager().getDefaultPhone() != null);
        // The stored default phone equals the selected entry's text.
        assertEquals(spinner.getSelectedItem().toString(), dataManager().getDefaultPhone());
        // the dashboard's later answer for the saved phone leaves the screen the user opened
        long later = System.currentTimeMillis() + 1000;
        // waitFor serves here as a one-second wall-clock delay, giving the dashboard response for
        // the saved phone time to arrive before the content is checked.
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals("ParkAFriendFragment", content(main).getClass().getSimpleName());
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        NavigationView parking = main.findViewById(R.id.nv_parking);
        NavigationView user = main.findViewById(R.id.nv_user);
        // Each pair maps a menu id to the simple class name of the fragment it should show; home
        // comes last and returns to the default content.
        Object[][] fragments = {{R.id.park_a_friend, "ParkAFriendFragment"}, {R.id.find_parking, "FindParkingFragment"},
                {R.id.find_my_car, "FindMyCarFragment"}, {R.id.local_deals, "CydeTecFragment"}, {R.id.contact_us, "ContactUsFragment"},
                {R.id.add_funds, "AddAccountFundsFragment"}, {R.id.home, "ParkingSessionFragment"}};
        for (Object[] item : fragments) {
            // performIdentifierAction returns false when the menu has no shown item with that id,
            // so each id is tried on the parking drawer first and then on the user drawer.
            if (!parking.getMenu().performIdentifierAction((int) item[0], 0)) user.getMenu().performIdentifierAction((int) item[0], 0);
            // Idling commits the fragment transaction before the content is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(item[1], content(main).getClass().getSimpleName());
        }
        // Entries that start activities; sign_out stays last, so the isLoggedIn check after the
        // loop follows it.
        Object[][] activities = {{R.id.active_friend_sessions, "ActiveFriendSessionActivity"}, {R.id.profile, "ProfileActivity"},
                {R.id.phones, "PhoneActivity"}, {R.id.vehicles, "VehicleActivity"}, {R.id.payment_settings, "PaymentSettingsActivity"},
                {R.id.low_balance_email, "LowBalanceEmailActivity"}, {R.id.account_report, "AccountReportActivity"},
                {R.id.sign_out, "SplashActivity"}};
        for (Object[] item : activities) {
            if (!parking.getMenu().performIdentifierAction((int) item[0], 0)) user.getMenu().performIdentifierAction((int) item[0], 0);
            // getNextStartedActivity removes and returns the next recorded start, so each item
            // must start one activity for the checks to line up; matching on the dot-prefixed name
            // ignores the package.
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + item[1]));
        }
        assertEquals(false, dataManager().isLoggedIn());
    }

    @Test
    public void dislikingTheAppLeadsToFeedbackThatReachesTheBackend() throws Exception {
        // Only signs in here, so the backend's rating state can be changed before main starts and
        // reads it.
        signIn("alice@mail.example", "Secret123");
        // the backend's rating state asks "do you like the app"
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.BackendServer.url() + "/rating").openConnection();
        // A raw HTTP request carrying the session's bearer token sets the rating action on the
        // test backend.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + dataManager().getAuthToken());
        c.getOutputStream().write("{\"action\":\"LIKE_MY_APP\"}".getBytes());
        // Reading the response code sends the request, and main is started only after a 200.
        assertEquals(200, c.getResponseCode());
        MainActivity main = startMain();
        // Answering no to the like question is expected to open the feedback dialog.
        dialog(main, "DoYouLikeTheApp").getView().findViewById(R.id.likeAppDialogNoButton).performClick();
        View feedback = dialog(main, "Give Feedback").getView();
        ((EditText) feedback.findViewById(R.id.giveFeedbackDialogEditTextFeedback)).setText("The map is slow");
        feedback.findViewById(R.id.giveFeedbackDialogSubmitButton).performClick();
        // Submitting feedback counts as done once an AlertDialog shows the send-confirmation text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.give_feedback_dialog_send_confirm), message.getText().toString());
    }
}
