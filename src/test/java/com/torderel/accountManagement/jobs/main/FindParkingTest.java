/*
 * Checks the find-parking screen for a signed-in and a signed-out user by feeding it a picked
 * address and following what it opens. Signed in, picking the Stephen Ave address raises an alert
 * naming it, and confirming starts the start-session screen filled with zone 1001 and its address.
 * Signed out, picking another address opens the zone information dialog. That dialog's web view
 * loads the zone's HTML page and its header shows the address.
 */
package com.torderel.accountManagement.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.SupportPlaceAutocompleteFragment;
import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.startsession.StartSessionActivity;
import com.torderel.accountManagement.ui.authenticated.zonehtmlinfodialog.ZoneHtmlInfoDialog;
import com.torderel.accountManagement.ui.common.findparking.FindParkingFragment;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FindParkingTest extends SignedInTest {

    /**
     * Coordinates of 100 Stephen Ave SW, which the first test expects to resolve to zone 1001.
     */
    static final LatLng STEPHEN_AVE = new LatLng(51.0459, -114.0650);

    /** Picks the address in the Places field, then the map reports the spot, as the map does for a tap. */
    static void pickAddress(FindParkingFragment findParking, String address, LatLng at) {
        ((SupportPlaceAutocompleteFragment) findParking.getChildFragmentManager().findFragmentById(R.id.place_autocomplete))
                .selectPlace(new Place(address, at));
        // Fails early if the map child fragment isn't attached, rather than letting
        // onAddressSelected run without it.
        assertTrue(findParking.getChildFragmentManager().findFragmentByTag(CustomMapFragment.TAG) != null);
        findParking.onAddressSelected(address, at);
    }

    @Test
    public void anAddressPickStartsASessionInItsZone() {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        ((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.find_parking, 0);
        // Idling commits the fragment transaction the drawer action started, so the content lookup
        // below finds the new fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FindParkingFragment findParking = (FindParkingFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
        pickAddress(findParking, "100 Stephen Ave SW", STEPHEN_AVE);
        // The alert's message is the picked address, and its positive button leads on to starting
        // a session.
        assertEquals("100 Stephen Ave SW", alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // A one-element array lets the waitFor lambda store the intent it polled, since lambdas
        // capture only effectively final locals; getNextStartedActivity removes what it returns,
        // so the first non-null read must be kept.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The started intent is turned into an activity by hand, because Robolectric only records
        // start requests.
        StartSessionActivity start = Robolectric.buildActivity(StartSessionActivity.class, started[0]).setup().get();
        assertEquals("1001", ((EditText) start.findViewById(R.id.cet_start_session_zone)).getText().toString());
        // The zone number is present right after setup, while the address is awaited because it is
        // filled in later.
        waitFor(() -> "100 Stephen Ave SW".contentEquals(((TextView) start.findViewById(R.id.tv_start_session_zone_address)).getText()));
    }

    @Test
    public void signedOutTheAddressShowsItsZonePage() {
        // Onboarding is marked as shown before the signed-out launch, so one step past the
        // launched activity lands on a screen with the parking drawer.
        dataManager().setOnboardingShown(true);
        Activity login = next(launch());
        ((NavigationView) login.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.find_parking, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is found by type among all fragments rather than by container id; if none
        // matches, findParking stays null and pickAddress throws NullPointerException.
        FindParkingFragment findParking = null;
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().getFragments()) {
            if (f instanceof FindParkingFragment) findParking = (FindParkingFragment) f;
        }
        pickAddress(findParking, "200 4 St SW", new LatLng(51.0470, -114.0720));
        // Idling lets the dialog fragment commit so it can be found by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment info = (DialogFragment) ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().findFragmentByTag(ZoneHtmlInfoDialog.TAG);
        WebView page = info.getDialog().findViewById(R.id.wv_zone_html_info);
        // The page loads asynchronously; the shadow WebView records the last loadDataWithBaseURL
        // call, which is polled until set.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The exact HTML ties 200 4 St SW to zone 2002 and shows that its page reaches the web
        // view unchanged.
        assertEquals("<h1>Zone 2002</h1><p>4 St lot: $4.00 per hour, 4 hours max.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("200 4 St SW", ((TextView) info.getDialog().findViewById(R.id.tv_zone_html_address)).getText().toString());
    }
}
