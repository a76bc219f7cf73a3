package app.zones;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import app.feedback.MvpView;

/**
 * Map for zoning information. This map provides functionality for:
 *   - Displaying zones
 *   - Rendering parking information
 *   - Display of marker points of interest
 *   - Zooming
 */
public interface ZoneMapView extends MvpView {

    /**
     * Clear all points of interest from map
     */
    public void clearMarkers();

    /**
     * Add a marker to the map
     * @param latLng
     * @param title
     */
    public void addMarker(LatLng latLng, String title);

    /**
     * Clear the zones from the map
     */
    public void clearZones();

    /**
     * Draw a closed polygon onto the map
     * @param coordinates
     */
    public void drawClosedPolygon(List<LatLng> coordinates, Integer color);

    /**
     * Renders a line of points onto the map
     * @param coordinates
     * @param color
     */
    public void drawPolyline(List<LatLng> coordinates, Integer color);

    /**
     * Places each zone marker onto the map
     * @param zones
     */
    public void showZones(List<ZoneMarker> zones);

    /**
     * Zoom to fit bounds, if possible
     * @param bounds
     */
    public void zoomToBounds(LatLngBounds bounds);

    /**
     * Draw the summary information above the action button
     * @param start
     * @param startingAddress
     * @param end
     * @param endingAddress
     * @param title
     * @param description
     */
    public void showRouteSummary(LatLng start, String startingAddress,
                                 LatLng end, String endingAddress,
                                 String title, String description);


    /**
     * Render individual step polylines onto map
     * @param points
     */
    public void addStepPolyline (String points) ;

    /**
     * Clear the route from the map
     */
    public void clearRoute ();

    /**
     * Check whether the Map has been configured
     * @return
     */
    public boolean isMapReady();

    /**
     * Center the map on the particular position
     * @param latLng
     */
    public void centerMap(LatLng latLng);

    /**
     * Set the zoom level of the map
     * @param level
     */
    public void setZoomLevel(float level);

    /**
     * Moves the camera to destination at the given zoom. The presenter calls this on map clicks
     * once isMapReady() is true, passing zoom 16 and true for resetCamera. Closed polygons from
     * the presenter always repeat their first point as the last, and open polylines never do.
     */
    public void moveCamera(LatLng destination, int zoom, boolean resetCamera);

    /**
     * Reset the map to initial START
     */
    public void resetMap ();
}
