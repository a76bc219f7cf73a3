package vehiclemvp;

import app.feedback.MvpPresenter;

public interface VehiclePresenter<V extends VehicleView> extends MvpPresenter<V> {
    /**
     * Loads the provinces (for the rows' province choice), then the vehicles.
     */
    void loadVehicles();

    void reloadVehicles();

    /**
     * Starts applying the rows' edits, one at a time in the order they were made.
     */
    void subscribeToEvents();

    void updateVehicle(int vehicleId, int position, String nickname, String plate, int provinceId);

    void deleteVehicle(int vehicleId, int position, String plate);
}
