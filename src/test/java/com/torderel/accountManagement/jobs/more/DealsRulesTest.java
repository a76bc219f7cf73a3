/*
 * Checks two ways the local deals screen reports that it cannot list vendors: a refused location
 * permission, and a location with no vendor nearby. openLocalDeals signs in, builds MainActivity,
 * fires the local_deals item of the parking drawer, and drains the main looper so the fragment
 * transaction commits before CydeTecFragment is looked up by tag. A location fix is injected by
 * reading the fragment's private locationCallback field through reflection and calling it
 * directly, so renaming that field breaks the second test.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Collections;

import app.brarevo.CydeTecFragment;

public class DealsRulesTest extends JobTest {

    private static CydeTecFragment openLocalDeals() {
        SignIn.as("alice@mail.example", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app())).setup().get();
        ((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.local_deals, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag lookup returns null if the drawer action did not add the fragment under this
        // tag, and the cast passes that null on to the caller.
        return (CydeTecFragment) main.getSupportFragmentManager().findFragmentByTag("CydeTecFragment");
    }

    @Test
    public void aDeniedLocationPermissionShowsTheLocationMessage() {
        CydeTecFragment deals = openLocalDeals();
        // The system answers the fragment's permission request with a refusal.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(deals.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the test calls the result callback
        // itself with the fragment's own request code and a denied grant.
        deals.onRequestPermissionsResult(CydeTecFragment.RequestCodes.getLocationRequestCode(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(deals.getString(R.string.local_deals_location_service_not_available),
                ((TextView) deals.requireView().findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void noVendorNearTheLocationShowsTheBackendsMessage() throws Exception {
        // Granting fine location before the screen opens keeps this test off the denied path
        // checked above.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CydeTecFragment deals = openLocalDeals();
        Location far = new Location("fused"); // Edmonton, far from every vendor
        far.setLatitude(53.5461);
        far.setLongitude(-113.4938);
        Field callback = CydeTecFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(deals)).onLocationResult(LocationResult.create(Collections.singletonList(far)));
        TextView message = deals.requireView().findViewById(R.id.messageText);
        // The backend's message arrives after the lookup, so the label is read only once it is
        // non-empty.
        waitFor(() -> message.length() > 0);
        assertEquals("No vendors were found near you.", message.getText().toString());
    }
}
