package parking;

import app.feedback.MvpPresenter;

public interface FindParkingPresenter<V extends FindParkingView> extends MvpPresenter<V> {
    /**
     * Shows the map to pick an address on.
     */
    void start();

    /**
     * Looks up the parking zones at the confirmed address; the nearest one becomes the zone to
     * start the session in.
     */
    void startSession(String address);
}
