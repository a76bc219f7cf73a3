/*
 * Drives the find-parking screen: start shows the map, and startSession checks the picked address,
 * then fetches its parking zones on the io scheduler and handles them on the ui scheduler. A
 * non-empty list stores its first zone number in the data manager and reaches the view as a
 * PlacesResult. An empty list ends the loading state with a not-found notice, and a failure ends
 * it with the shared API error handling.
 */
package parking;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;

import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import places.PlacesResult;

public class FindParkingPresenterImpl<V extends FindParkingView> extends FeedbackPresenter<V> implements FindParkingPresenter<V> {

    public FindParkingPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void start() {
        if (isViewAttached()) {
            getView().showMap();
        }
    }

    @Override
    public void startSession(String address) {
        if (!isViewAttached()) {
            return;
        }
        // A null or empty address stops here with a warning and no request; the loading state is
        // never set.
        if (address == null || address.isEmpty()) {
            getView().onWarning("Please pick an address on the map.");
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .fetchZonesByAddress(address)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(zones -> onZonesFound(address, zones), this::onZonesError));
    }

    private void onZonesFound(String address, List<LocationToZoneResponse> zones) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Null and empty results both count as not found and leave the stored zone number as it
        // was.
        if (zones == null || zones.isEmpty()) {
            getView().onAddressNotFound(address);
            return;
        }
        // The zones come nearest first; the session is started in the nearest one.
        getDataManager().setZoneNumber(zones.get(0).getZoneNumber());
        getView().onPlacesFound(new PlacesResult(address, zones));
    }

    private void onZonesError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Errors other than ANError only end the loading state, with no message.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
