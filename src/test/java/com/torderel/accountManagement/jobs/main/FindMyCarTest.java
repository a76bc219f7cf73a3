/*
 * Checks the find-my-car screen's route to a parked car without a real maps runtime. A Renderer
 * stands in for the map's internal delegates through dynamic proxies and records every marker
 * added and the map-click listener the fragment registers. The test opens the screen from the
 * drawer, hands the map fragment a GoogleMap built on the proxy, then fires taps through the
 * stored listener. With no parking session no markers appear; after a session starts in zone 1001,
 * a tap adds two markers, the second at the car.
 */
package com.torderel.accountManagement.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.navigation.NavigationView;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.common.map.CustomMapFragment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.findcar.FindMyCarFragment;
import app.payment.request.MobilePaymentRequest;

public class FindMyCarTest extends SignedInTest {

    /** The map renderer's side: records the markers it is asked to draw and the click listener it is given. */
    static final class Renderer {
        /**
         * Every MarkerOptions passed to addMarker on any proxy made by this renderer, in call
         * order; the test counts and indexes into it.
         */
        final List<MarkerOptions> markers = new ArrayList<>();
        /**
         * Latest listener given to setOnMapClickListener; null until the fragment registers one,
         * so a click before that throws.
         */
        Object clickListener;

        /**
         * Builds a proxy for one delegate interface; its handler records the two calls of interest
         * and returns a harmless value for everything else.
         */
        Object proxy(Class<?> type) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
                if (m.getName().equals("addMarker")) markers.add((MarkerOptions) args[0]);
                if (m.getName().equals("setOnMapClickListener")) clickListener = args[0];
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return false;
                // A proxy must return a value of the method's exact primitive type: null fails on
                // unboxing, and an Integer 0 for a float method fails the cast, so each numeric
                // type gets its own zero.
                if (r == int.class || r == float.class || r == double.class || r == long.class) return r == float.class ? 0f : r == double.class ? 0d : r == long.class ? 0L : 0;
                // Interface return types get another proxy from this same renderer, so markers and
                // listeners from nested delegates land in the same fields; class return types get
                // null.
                return r.isInterface() ? proxy(r) : null;
            });
        }

        /**
         * Delivers a tap by calling onMapClick on the stored listener, the object GoogleMap passed
         * to its delegate, so it reaches the fragment's click handling as a real tap would.
         */
        void click(LatLng at) throws Exception {
            ((com.google.android.gms.maps.internal.zzaj) clickListener).onMapClick(at);
        }
    }

    @Test
    public void noRouteWithoutASessionThenTheRouteToTheParkedCar() throws Exception {
        MainActivity main = openMain("alice@mail.example", "Secret123");
        ((NavigationView) main.findViewById(R.id.nv_parking)).getMenu().performIdentifierAction(R.id.find_my_car, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FindMyCarFragment findMyCar = (FindMyCarFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
        CustomMapFragment map = (CustomMapFragment) findMyCar.getChildFragmentManager().findFragmentByTag(CustomMapFragment.TAG);
        // The map child is found by its tag; without it the test cannot go on.
        assertNotNull(map);
        Renderer renderer = new Renderer();
        // CameraUpdateFactory hands out camera updates only after a delegate is installed, so its
        // static setter is found by its name as it stands and given a proxied delegate before the
        // map is reported ready.
        Method init = CameraUpdateFactory.class.getMethod("zza", ICameraUpdateFactoryDelegate.class);
        init.invoke(null, renderer.proxy(ICameraUpdateFactoryDelegate.class));
        // Reports the map as ready with a GoogleMap whose delegate is a recording proxy.
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) renderer.proxy(IGoogleMapDelegate.class)));
        View loading = main.findViewById(R.id.ll_progress_bar);
        // The progress bar going away marks the end of the fragment's first load.
        waitFor(() -> loading.getVisibility() == View.GONE);
        // Later checks compare against this baseline rather than zero, so markers drawn when the
        // map became ready don't count.
        int before = renderer.markers.size();
        // with no session running, a tap where the user stands draws no route
        renderer.click(new LatLng(51.0480, -114.0700));
        // Waiting for the loader again lets any request the tap started settle before counting.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(before, renderer.markers.size());

        // alice parked in 1001 (100 Stephen Ave SW)
        dataManager().requestSession(new MobilePaymentRequest(dataManager().getDefaultPhone(), "1001", null, "", "start")).blockingFirst();
        renderer.click(new LatLng(51.0480, -114.0700));
        // Two new markers are expected; the test reads the later one as the car.
        waitFor(() -> renderer.markers.size() == before + 2);
        LatLng car = renderer.markers.get(before + 1).getPosition();
        // The car marker sits at 51.0459, -114.0650 within 0.0001 degrees, the spot
        // FindParkingTest uses for the same address.
        assertEquals(51.0459, car.latitude, 0.0001);
        assertEquals(-114.0650, car.longitude, 0.0001);
    }
}
