/*
 * Looks up parking zones for a typed address, fetches the HTML page of the first zone returned,
 * and shows that page, or a not-found message naming the address. The address search and the page
 * fetch are one chained Rx stream: it runs on the io scheduler and is observed on the UI
 * scheduler. The stream is added to the presenter's CompositeDisposable, so disposing that
 * container also disposes a lookup still in progress.
 */
package zonehtmlinfo;

import com.androidnetworking.error.ANError;
import com.google.android.gms.maps.model.LatLng;
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneHtmlStringResponse;

import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the information page of the parking zone nearest to an address (the signed-out "find
 * parking" flow).
 */
public class ZoneHtmlInfoPresenterImpl<V extends ZoneHtmlInfoView> extends FeedbackPresenter<V> implements ZoneHtmlInfoPresenter<V> {

    public ZoneHtmlInfoPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadZoneInfo(String address, LatLng location) {
        if (!isViewAttached()) {
            return;
        }
        // Loading stays on until onZoneInfoLoaded or onError turns it off, whichever the stream
        // ends with.
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .fetchZonesByAddress(address)
                .flatMap(zones -> zoneHtml(zones))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onZoneInfoLoaded(address, response), this::onError));
    }

    /**
     * The nearest zone's page; with no zone the page has no content.
     */
    private Observable<ZoneHtmlStringResponse> zoneHtml(List<LocationToZoneResponse> zones) {
        if (zones == null || zones.isEmpty()) {
            // An empty or null zone list becomes a response with null content rather than an
            // error, so onZoneInfoLoaded reports the address as not found instead of onError
            // running.
            return Observable.just(new ZoneHtmlStringResponse(null));
        }
        // Only the first zone is used; which one that is depends on the order fetchZonesByAddress
        // returns.
        return getDataManager().fetchZoneHtml(zones.get(0).getZoneNumber());
    }

    private void onZoneInfoLoaded(String address, ZoneHtmlStringResponse response) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Null content covers two cases: no zone was found, or a fetched page came back with no
        // HTML content.
        if (response.getHtmlContent() == null) {
            getView().showZoneNotFound(address);
        } else {
            getView().showZoneInfo(response.getHtmlContent());
        }
    }

    private void onError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Any error that is not an ANError only clears the loading state, and nothing is shown to
        // the user.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
