/*
 * Presenter of the vehicle list. loadVehicles fetches the provinces, gives them to the view, then
 * fetches the vehicles; deletes and each finished edit reload the list. Edits go through a
 * PublishSubject that subscribeToEvents drains one request at a time, and failed edits are
 * reported without stopping the stream. Requests run on the io scheduler and report back on the ui
 * scheduler.
 */
package vehiclemvp;

import com.androidnetworking.error.ANError;

import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.model.ZoneInfo;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import vehiclemodel.Vehicle;

/**
 * Lists the account's vehicles, applies inline edits and removes vehicles.
 */
public class VehiclePresenterImpl<V extends VehicleView> extends FeedbackPresenter<V> implements VehiclePresenter<V> {

    /**
     * Inline edits waiting to be sent. A PublishSubject drops items that arrive with no
     * subscriber, so subscribeToEvents must run before the first updateVehicle or those edits are
     * lost.
     */
    private final PublishSubject<VehicleEdit> vehicleEdits = PublishSubject.create();

    /**
     * One inline edit of a vehicle row.
     */
    private static final class VehicleEdit {
        final int vehicleId;
        final String nickname;
        final String plate;
        final int provinceId;

        VehicleEdit(int vehicleId, String nickname, String plate, int provinceId) {
            this.vehicleId = vehicleId;
            this.nickname = nickname;
            this.plate = plate;
            this.provinceId = provinceId;
        }
    }

    public VehiclePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadVehicles() {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .getProvincesUnsecuredApiCall()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onProvincesLoaded, this::onError));
    }

    private void onProvincesLoaded(List<ZoneInfo> provinces) {
        if (!isViewAttached()) {
            return;
        }
        getView().showProvinces(provinces);
        // Vehicles are fetched only after the provinces arrive, so the rows can offer their
        // province choice; a province failure skips the vehicle load.
        reloadVehicles();
    }

    @Override
    public void reloadVehicles() {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .fetchVehicles()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onVehiclesLoaded, this::onError));
    }

    private void onVehiclesLoaded(List<Vehicle> vehicles) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        getView().showVehicles(vehicles);
        // E.g. three vehicles give "Vehicles (3)"; an empty list gives just "Vehicles".
        getView().showTitle(vehicles.isEmpty() ? "Vehicles" : "Vehicles (" + vehicles.size() + ")");
    }

    @Override
    public void subscribeToEvents() {
        // concatMap waits for each update to finish before sending the next, so two quick edits of
        // one row reach the server in order.
        getCompositeDisposable().add(vehicleEdits
                .concatMap(edit -> getDataManager()
                        .updateVehicle(edit.vehicleId, edit.nickname, edit.plate, edit.provinceId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        // A failed edit is reported and the list reloaded; later edits still apply.
                        .doOnError(this::onUpdateError)
                        .onErrorResumeNext(io.reactivex.Observable.empty()))
                .subscribe(updated -> onVehicleUpdated(), this::onError));
    }

    @Override
    public void updateVehicle(int vehicleId, int position, String nickname, String plate, int provinceId) {
        // The plate is checked after sanitizing, so input that sanitizes to nothing is refused
        // with a message and never queued.
        String sanitizedPlate = AppUtils.sanitizePlate(plate);
        if (sanitizedPlate.isEmpty()) {
            if (isViewAttached()) {
                getView().showMessage("Please enter a licence plate.");
            }
            return;
        }
        vehicleEdits.onNext(new VehicleEdit(vehicleId, nickname, sanitizedPlate, provinceId));
    }

    private void onVehicleUpdated() {
        if (!isViewAttached()) {
            return;
        }
        // Each successful edit reloads the whole list rather than patching one row.
        getView().setLoading(false);
        reloadVehicles();
    }

    @Override
    public void deleteVehicle(int vehicleId, int position, String plate) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike edits, deletes are not queued, so two deletes can run at once.
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .deleteVehicle(vehicleId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> onVehicleDeleted(plate), this::onError));
    }

    private void onVehicleDeleted(String plate) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // The plate in the message is the one the caller passed in, not one read from the server.
        getView().showMessage("The licence plate " + plate + " was deleted.");
        reloadVehicles();
    }

    private void onError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Errors other than ANError only end the loading state.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }

    /**
     * Runs inside the edit stream through doOnError, before onErrorResumeNext swallows the error.
     */
    private void onUpdateError(Throwable throwable) {
        onError(throwable);
        // The rows show the server's list again.
        reloadVehicles();
    }
}
