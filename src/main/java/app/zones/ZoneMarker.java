package app.zones;

import com.google.android.gms.maps.model.LatLng;

/**
 * A zone's marker on the map: its number at a point (the zone's point, or the centre of its
 * bounding box).
 */
public class ZoneMarker {

    private final String zoneNumber;
    private final LatLng latLng;
    private final ParkingType parkingType;
    private final String title;
    private final String description;

    public ZoneMarker(String zoneNumber, LatLng latLng, ParkingType parkingType, String title, String description) {
        this.zoneNumber = zoneNumber;
        this.latLng = latLng;
        this.parkingType = parkingType;
        this.title = title;
        this.description = description;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
