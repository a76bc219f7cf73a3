package app.zones;

import com.google.android.gms.maps.model.LatLng;

import app.feedback.MvpPresenter;

/**
 * Presenter for the zone map
 * @param <V>
 */
public interface ZoneMapPresenter<V extends ZoneMapView> extends MvpPresenter<V> {

    /**
     * Load/reload all zoning information and associate it to the map
     */
    public void loadZones();

    /**
     * Clear the map, draw the initial state(s) for the map zoom, remove parking information etc
     */
    public void clearMap();

    /**
     * Called when the map is loaded. Perform initial view setup if needed.
     */
    void onMapReady();

    /**
     * Request location/parking information from server for the received lat & lng
     * @param latLng
     */
    public void onMapClick(LatLng latLng);

}
