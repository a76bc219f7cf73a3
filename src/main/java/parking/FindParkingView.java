/*
 * Callbacks the find-parking presenter drives: the map, warnings, and the zones found or not found
 * for an address.
 */
package parking;

import app.feedback.MvpView;
import places.PlacesResult;

public interface FindParkingView extends MvpView {
    void showMap();

    void onSearchCleared();

    void onWarning(String message);

    void onPlacesFound(PlacesResult placesResult);

    void onAddressNotFound(String address);
}
