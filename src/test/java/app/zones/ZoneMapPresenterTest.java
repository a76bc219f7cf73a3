/*
 * Signs in, starts a parking session in zone 1001 through the DataManager, then clicks a map point
 * so ZoneMapPresenterImpl asks for a route. The recording screen keeps only the summary title and
 * text. The wait ends on either a summary or a shown message, so an error message stops it before
 * the 20 s limit.
 */
package app.zones;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.torderel.accountManagement.JobTest;

import java.util.List;

import org.junit.Test;

import app.datasource.DataManager;
import app.feedback.RecordingView;
import app.payment.request.MobilePaymentRequest;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** The route to the parked car that ZoneMapPresenterImpl draws: its summary names the trip's time and distance. */
public class ZoneMapPresenterTest extends JobTest {

    /**
     * Only showRouteSummary records anything, and isMapReady reports false, so the presenter sees
     * a map that is not ready.
     */
    static class Screen extends RecordingView implements ZoneMapView {
        String summaryTitle;
        String summaryText;
        @Override public void clearMarkers() { }
        @Override public void addMarker(LatLng latLng, String title) { }
        @Override public void clearZones() { }
        @Override public void drawClosedPolygon(List<LatLng> coordinates, Integer color) { }
        @Override public void drawPolyline(List<LatLng> coordinates, Integer color) { }
        @Override public void showZones(List<ZoneMarker> zones) { }
        @Override public void zoomToBounds(LatLngBounds bounds) { }
        @Override public void showRouteSummary(LatLng start, String startingAddress, LatLng end, String endingAddress,
                                               String title, String description) {
            summaryTitle = title;
            summaryText = description;
        }
        @Override public void addStepPolyline(String points) { }
        @Override public void clearRoute() { }
        @Override public boolean isMapReady() { return false; }
        @Override public void centerMap(LatLng latLng) { }
        @Override public void setZoomLevel(float level) { }
        @Override public void moveCamera(LatLng destination, int zoom, boolean resetCamera) { }
        @Override public void resetMap() { }
    }

    @Test
    public void theRouteSummaryGivesTheTripsTimeAndDistance() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        dataManager.setDefaultPhone("4035550101");
        // blockingFirst makes sure the session exists before the presenter is created.
        dataManager.requestSession(new MobilePaymentRequest("4035550101", "1001", "device", "", "start")).blockingFirst();
        Screen screen = new Screen();
        ZoneMapPresenterImpl<Screen> presenter = new ZoneMapPresenterImpl<>(dataManager, new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);

        // The test checks only the format of the summary, so it does not depend on the exact route
        // from this point.
        presenter.onMapClick(new LatLng(51.0527, -114.0870));
        waitFor(() -> screen.summaryTitle != null || !screen.shown.isEmpty());
        String summary = screen.summaryTitle + ": " + screen.summaryText;
        // The title ends in " mins" and the text in km or m, so either distance unit is accepted.
        assertTrue(summary, screen.summaryTitle.endsWith(" mins"));
        assertTrue(summary, screen.summaryText.endsWith("km") || screen.summaryText.endsWith(" m"));
    }
}
