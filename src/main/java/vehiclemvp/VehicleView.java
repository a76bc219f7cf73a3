/*
 * Screen contract through which a vehicle presenter delivers the vehicle list, the province zones
 * and a title.
 */
package vehiclemvp;

import java.util.List;

import app.feedback.MvpView;
import app.model.ZoneInfo;
import vehiclemodel.Vehicle;

public interface VehicleView extends MvpView {
    void showVehicles(List<Vehicle> vehicles);

    void showProvinces(List<ZoneInfo> provinces);

    void showTitle(String title);
}
