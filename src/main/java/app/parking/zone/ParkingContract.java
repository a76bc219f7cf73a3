package app.parking.zone;

import app.feedback.MvpPresenter;

/**
 * Start-a-session form: zone lookup, optional photo, then the start request.
 */
public interface ParkingContract<V extends ParkingView> extends MvpPresenter<V> {
    /**
     * Shows the zone stored from an earlier screen (e.g. the map), if any.
     */
    void onViewPrepared();

    void onZoneEntered(String zoneNumber);

    void onPhotoTaken(String photoPath);

    void onPhotoRemoved();

    void startSession(String zoneNumber, String photoPath, String zoneNotes);
}
