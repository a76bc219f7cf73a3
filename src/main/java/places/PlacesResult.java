package places;

import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;

import java.util.List;

/**
 * The parking zones found for an address picked on the find-parking map.
 */
public class PlacesResult {

    private final String address;
    private final List<LocationToZoneResponse> zones;

    public PlacesResult(String address, List<LocationToZoneResponse> zones) {
        this.address = address;
        this.zones = zones;
    }
}
