/*
 * Hosts a map inside a parent fragment and draws what ZoneMapPresenter sends. onCreateView injects
 * and attaches the presenter. onViewReady finds or adds a SupportMapFragment and requests the map.
 * onMapReady stores the map, installs the tap handler, notifies the parent and asks the presenter
 * for zones. The presenter then draws through the ZoneMapView methods, which keep each overlay in
 * a list so it can be removed by group. map is null before the map arrives and after
 * onDestroyView, so drawing calls made then do nothing.
 */
package com.torderel.accountManagement.ui.common.map;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.torderel.accountManagement.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import app.zones.ZoneMapPresenter;
import app.zones.ZoneMapView;
import app.zones.ZoneMarker;

/**
 * Zone map shown inside another fragment. The parent fragment hears about the map through
 * MapCallbacks (parking screens) or MapListener (find my car): map ready, a tapped location with
 * its address, and closing the map.
 */
public class CustomMapFragment extends BaseFragment implements ZoneMapView, OnMapReadyCallback {

    public static final String TAG = "CustomMapFragment";

    /**
     * Argument key read in onMapClick; missing arguments count as false.
     */
    private static final String ARG_PICK_LOCATION = "pick_location";

    ZoneMapPresenter<ZoneMapView> presenter;

    /**
     * Null until onMapReady and again after onDestroyView. Every drawing and camera method checks
     * it first.
     */
    private GoogleMap map;

    /**
     * Overlays are kept in separate lists: tap markers for clearMarkers; zone markers, polygons
     * and lines for clearZones; and route lines for clearRoute, which also drive isMapReady.
     * resetMap empties all five.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> zoneMarkers = new ArrayList<>();
    private final List<Polygon> zonePolygons = new ArrayList<>();
    private final List<Polyline> zoneLines = new ArrayList<>();
    private final List<Polyline> routeLines = new ArrayList<>();

    /**
     * Callbacks of the parking screens. Each screen overrides the ones it uses.
     */
    public interface MapCallbacks {
        default void applyMapPadding(GoogleMap googleMap) {
        }

        default void onAddressSelected(String address, LatLng location) {
        }

        default void onPhoneSelected(String phoneNumber, LatLng latLng) {
        }

        default void onPhonesLoaded(String phones) {
        }

        default void onPhoneLoadError(String errorMessage) {
        }

        default void onMapClosed() {
        }

        default void onNavigateBack() {
        }
    }

    /**
     * Callbacks of the find my car screen.
     */
    public interface MapListener {
        /**
         * Unlike MapCallbacks, none of these has a default, so a MapListener must implement all
         * five.
         */
        void onMapReady(GoogleMap map);

        void onLocationChanged(String address, LatLng latLng);

        void onAddressSelected(String addressText);

        void onAddressChanged(String addressText);

        void goBack();
    }

    /**
     * With pickLocation true, a tapped location is handed to the parent as the chosen address.
     */
    public static CustomMapFragment newInstance(boolean pickLocation) {
        Bundle args = new Bundle();
        CustomMapFragment fragment = new CustomMapFragment();
        args.putBoolean(ARG_PICK_LOCATION, pickLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_map, container, false);
        UiInjector injector = getNavigator();
        if (injector != null) {
            injector.injectCustomMapFragment(this);
            presenter.attachView(this);
        }
        view.findViewById(R.id.btn_custom_map_close).setOnClickListener(v -> closeMap());
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        // After recreation the child manager restores the existing map fragment, so a new one is
        // added only when none is found. Otherwise two maps would stack in the container.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.custom_map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.custom_map_container, mapFragment).commit();
        }
        // The Maps SDK calls onMapReady on the main thread once the map can be used.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // The overlay lists are not cleared here, only the map reference.
        map = null;
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(this::onMapClick);
        // A parent may implement both interfaces, and each one it implements is notified. Padding
        // is applied before the presenter loads zones.
        if (getParentFragment() instanceof MapCallbacks) {
            ((MapCallbacks) getParentFragment()).applyMapPadding(googleMap);
        }
        if (getParentFragment() instanceof MapListener) {
            ((MapListener) getParentFragment()).onMapReady(googleMap);
        }
        // presenter is null when no injector was available, so zones are not loaded then.
        if (presenter != null) {
            presenter.onMapReady();
            presenter.loadZones();
        }
    }

    /**
     * The presenter sees every tap first, whether or not an address is found. Example with an
     * address and pickLocation true: a MapCallbacks parent gets onPhonesLoaded(address), then
     * onAddressSelected and onPhoneSelected with the address and latLng. A MapListener parent gets
     * onLocationChanged, onAddressChanged, then onAddressSelected.
     */
    private void onMapClick(LatLng latLng) {
        if (presenter != null) {
            presenter.onMapClick(latLng);
        }
        String address = findAddress(latLng);
        boolean pickLocation = getArguments() != null && getArguments().getBoolean(ARG_PICK_LOCATION);
        Fragment parent = getParentFragment();
        if (parent instanceof MapCallbacks) {
            MapCallbacks callbacks = (MapCallbacks) parent;
            if (address == null) {
                callbacks.onPhoneLoadError("Address not found");
                // This return also skips the MapListener branch. With no address, a MapListener
                // parent hears nothing about the tap.
                return;
            }
            callbacks.onPhonesLoaded(address);
            if (pickLocation) {
                callbacks.onAddressSelected(address, latLng);
                callbacks.onPhoneSelected(address, latLng);
            }
        }
        if (parent instanceof MapListener && address != null) {
            MapListener listener = (MapListener) parent;
            listener.onLocationChanged(address, latLng);
            listener.onAddressChanged(address);
            if (pickLocation) {
                listener.onAddressSelected(address);
            }
        }
    }

    /**
     * The first address line the device geocoder knows for the location, or null.
     */
    private String findAddress(LatLng latLng) {
        // Without a context (fragment detached) or a geocoder backend on the device, no lookup is
        // tried.
        if (getContext() == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            // At most one result is requested; only its first address line is used.
            List<Address> addresses = new Geocoder(getContext(), Locale.getDefault())
                    .getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // Any failure, such as an IOException from the lookup, is printed and yields null,
            // which onMapClick treats as address not found.
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * A MapCallbacks parent gets onMapClosed then onNavigateBack, and a MapListener parent gets
     * goBack. A parent implementing both gets all three.
     */
    private void closeMap() {
        Fragment parent = getParentFragment();
        if (parent instanceof MapCallbacks) {
            ((MapCallbacks) parent).onMapClosed();
            ((MapCallbacks) parent).onNavigateBack();
        }
        if (parent instanceof MapListener) {
            ((MapListener) parent).goBack();
        }
    }

    /**
     * Removes only tap markers; zone overlays and route lines stay.
     */
    @Override
    public void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public void addMarker(LatLng latLng, String title) {
        if (map != null) {
            // The Marker returned by the map is kept so clearMarkers can remove it later.
            markers.add(map.addMarker(new MarkerOptions().position(latLng).title(title)));
        }
    }

    /**
     * Leaves tap markers and route lines in place.
     */
    @Override
    public void clearZones() {
        for (Marker marker : zoneMarkers) {
            marker.remove();
        }
        for (Polygon polygon : zonePolygons) {
            polygon.remove();
        }
        for (Polyline polyline : zoneLines) {
            polyline.remove();
        }
        zoneMarkers.clear();
        zonePolygons.clear();
        zoneLines.clear();
    }

    @Override
    public void drawClosedPolygon(List<LatLng> coordinates, Integer color) {
        if (map != null) {
            // Only the stroke colour is set, so the polygon keeps the SDK's default fill. A null
            // color fails when it is unboxed.
            zonePolygons.add(map.addPolygon(new PolygonOptions().addAll(coordinates).strokeColor(color)));
        }
    }

    @Override
    public void drawPolyline(List<LatLng> coordinates, Integer color) {
        if (map != null) {
            zoneLines.add(map.addPolyline(new PolylineOptions().addAll(coordinates).color(color)));
        }
    }

    @Override
    public void showZones(List<ZoneMarker> zones) {
        // Markers are added next to any already shown, so the presenter calls clearZones first to
        // avoid duplicates.
        if (map == null || zones == null) {
            return;
        }
        for (ZoneMarker zone : zones) {
            zoneMarkers.add(map.addMarker(new MarkerOptions().position(zone.getLatLng()).title(zone.getZoneNumber())));
        }
    }

    @Override
    public void zoomToBounds(LatLngBounds bounds) {
        if (map != null) {
            // The bounds are fitted with 100 pixels of padding on each side, and the camera moves
            // there with animation.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    @Override
    public void showRouteSummary(LatLng start, String startingAddress, LatLng end, String endingAddress,
                                 String title, String description) {
        // Only a toast is shown. For example, title "Route" and description "1.2 km" show "Route:
        // 1.2 km".
        showToastMessage(title + ": " + description);
    }

    @Override
    public void addStepPolyline(String points) {
        if (map != null) {
            // Route steps build up in blue until clearRoute. The first one added makes isMapReady
            // true.
            routeLines.add(map.addPolyline(new PolylineOptions().addAll(decodePolyline(points)).color(Color.BLUE)));
        }
    }

    @Override
    public void clearRoute() {
        // Afterwards isMapReady is false again even though the map exists.
        for (Polyline polyline : routeLines) {
            polyline.remove();
        }
        routeLines.clear();
    }

    /**
     * The map is configured once it shows the route to the parking: ZoneMapPresenter requests the
     * route on a tap until then, and only moves the camera afterwards.
     */
    @Override
    public boolean isMapReady() {
        return map != null && !routeLines.isEmpty();
    }

    @Override
    public void centerMap(LatLng latLng) {
        if (map != null) {
            // moveCamera jumps without animation, unlike zoomToBounds.
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void setZoomLevel(float level) {
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.zoomTo(level));
        }
    }

    @Override
    public void moveCamera(LatLng destination, int zoom, boolean resetCamera) {
        if (map == null || destination == null) {
            return;
        }
        // resetCamera true animates to the destination; false jumps there. Either way the zoom is
        // set.
        if (resetCamera) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(destination, zoom));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, zoom));
        }
    }

    @Override
    public void resetMap() {
        if (map != null) {
            // map.clear removes every overlay at once, so the lists only need emptying. They are
            // emptied even when map is null.
            map.clear();
        }
        markers.clear();
        zoneMarkers.clear();
        zonePolygons.clear();
        zoneLines.clear();
        routeLines.clear();
    }

    /**
     * Decodes an encoded polyline (the format of the directions service's step points).
     */
    private static List<LatLng> decodePolyline(String encoded) {
        // Example: "??" decodes to one point at 0,0, and an empty string gives an empty list.
        // Input cut off in the middle of a value makes charAt throw.
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Each pass reads one latitude delta and one longitude delta. lat and lng are running
        // sums, so each point is the previous one plus its deltas.
        while (index < encoded.length()) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                // Subtracting 63 leaves a 5-bit chunk plus a 0x20 flag meaning more chunks follow.
                // Chunks arrive low bits first, so each one is shifted 5 further left.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit carries the sign: even results give result/2, odd ones give ~(result/2).
            // So 2 becomes 1, 1 becomes -1, and 3 becomes -2.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            result = 0;
            shift = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            // The sums are in units of 1e-5 degrees, so 3850000 becomes 38.5.
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }
}
