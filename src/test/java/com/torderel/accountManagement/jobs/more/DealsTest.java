/*
 * Walks from the module selector through MainActivity to the local deals screen and on to one
 * vendor's deals. The test grants fine location first, reaches main through the selector's second
 * button, and opens CydeTecFragment from the parking drawer. It then feeds a location straight
 * into the fragment's private locationCallback through reflection. Tapping the first vendor in the
 * list starts DealsActivity, where the test checks the vendor's name, phone, single coupon and the
 * links on the address and phone labels.
 */
package com.torderel.accountManagement.jobs.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.deals.DealsActivity;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

import app.brarevo.CydeTecFragment;

public class DealsTest extends JobTest {

    @Test
    public void nearbyVendorsListAndATapShowsTheVendorsDeals() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SignIn.as("alice@mail.example", "Secret123");
        // Each next call takes the activity that the given one started; after the selector's
        // second button, two hops lead to MainActivity.
        ModuleSelectorActivity selector = next(launch());
        selector.findViewById(R.id.secondButton).performClick();
        MainActivity main = next(next(selector));
        NavigationView parking = main.findViewById(R.id.nv_parking);
        parking.getMenu().performIdentifierAction(R.id.local_deals, 0);
        // Draining the main looper commits the fragment transaction, so the tag lookup below finds
        // the deals fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CydeTecFragment deals = (CydeTecFragment) main.getSupportFragmentManager().findFragmentByTag("CydeTecFragment");

        // Google Play services reports a location near Kensington.
        Location here = new Location("fused");
        here.setLatitude(51.0526);
        here.setLongitude(-114.0868);
        Field callback = CydeTecFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(deals)).onLocationResult(LocationResult.create(Collections.singletonList(here)));
        ListView vendors = deals.requireView().findViewById(R.id.vendorList);
        // The vendor list fills after a backend lookup, so the test waits for a non-empty adapter
        // before reading item 0.
        waitFor(() -> vendors.getAdapter().getCount() > 0);
        assertEquals("Kensington Coffee", ((model.Company) vendors.getAdapter().getItem(0)).getCompanyName());

        // performItemClick goes through the list's item click listener, which starts DealsActivity
        // from main.
        shadowOf(vendors).performItemClick(0);
        DealsActivity vendor = next(main);
        ListView coupons = vendor.findViewById(R.id.listView);
        // The coupon list also fills after a lookup, so the name, phone and count checks wait for
        // it.
        waitFor(() -> coupons.getAdapter().getCount() > 0);
        assertEquals("Kensington Coffee", ((TextView) vendor.findViewById(R.id.vendorName)).getText().toString());
        assertEquals("Phone: 4035551000", ((TextView) vendor.findViewById(R.id.vendorPhone)).getText().toString());
        assertEquals(1, coupons.getAdapter().getCount());
        assertEquals("PARK1", ((model.Coupon) coupons.getAdapter().getItem(0)).getCouponCode());
        // The address link is a maps query with the street address left unencoded; getUrls()[0]
        // needs the label to hold at least one link span.
        assertEquals("http://maps.google.com/maps?q=310 Kensington Rd NW",
                ((TextView) vendor.findViewById(R.id.vendorAddress)).getUrls()[0].getURL());
        assertEquals("tel:4035551000", ((TextView) vendor.findViewById(R.id.vendorPhone)).getUrls()[0].getURL());
    }
}
