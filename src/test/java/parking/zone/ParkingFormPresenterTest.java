package parking.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.data.network.model.zone.SurveyResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.datasource.DataManager;
import app.feedback.RecordingView;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** The park-a-friend form's rules: field checks, the balance warning, and the plates it offers next time. */
public class ParkingFormPresenterTest extends JobTest {

    static class Screen extends RecordingView implements ParkingFormView {
        List<String> recent;
        String address;
        boolean insufficient;
        boolean started;
        @Override public void showSurvey(String id, String message, ArrayList<SurveyResponse.Items> items) { }
        @Override public void showRecentZones(List<String> options) { recent = options; }
        @Override public void showEndTimeText(String formatIso8601Date) { }
        @Override public void showZoneAddress(String zoneAddress) { address = zoneAddress; }
        @Override public void showZoneNumber(String zoneNumber) { }
        @Override public void showStartedSession() { started = true; }
        @Override public void onFriendSessionStarted() { }
        @Override public void finishWithSessionStarted() { }
        @Override public void showCostDurations(ArrayList<ZoneResponse.CostDuration> costDurations) { }
        @Override public void showInsufficientBalance() { insufficient = true; }
    }

    private final TextView zoneError = new TextView(app());
    private final TextView plateError = new TextView(app());

    private static ParkingFormPresenterImpl<Screen> presenter(DataManager dataManager, Screen screen) {
        ParkingFormPresenterImpl<Screen> presenter = new ParkingFormPresenterImpl<>(dataManager, new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);
        return presenter;
    }

    @Test
    public void formFaultsAreNamedAndNothingIsSent() {
        Screen screen = new Screen();
        ParkingFormPresenterImpl<Screen> presenter = presenter(app().getAppComponent().getDataManager(), screen);
        presenter.validateAndSubmit(0, 1, "", "1001", 2.5, zoneError, plateError, null);
        assertEquals(app().getString(R.string.empty_plate), plateError.getText().toString());
        presenter.validateAndSubmit(0, 1, "AB 12", "1001", 2.5, zoneError, plateError, null);
        assertEquals(app().getString(R.string.plate_contains_special_characters), plateError.getText().toString());
        presenter.validateAndSubmit(0, 1, "AB12", "", 2.5, zoneError, plateError, null);
        assertEquals(app().getString(R.string.empty_zone_number), zoneError.getText().toString());
        zoneError.setText("");
        presenter.validateZoneNumber("", zoneError);
        assertEquals(app().getString(R.string.empty_zone_number), zoneError.getText().toString());
        assertNull(screen.loading);
    }

    @Test
    public void aZoneDearerThanTheBalanceIsShownWithAWarning() {
        Screen bob = new Screen();
        presenter(signedIn("bob@mail.example", "Parking99"), bob).validateZoneNumber("2002", zoneError);
        waitFor(() -> Boolean.FALSE.equals(bob.loading));
        assertEquals("200 4 St SW", bob.address);
        assertTrue(bob.insufficient);

        Screen alice = new Screen();
        presenter(signedIn("alice@mail.example", "Secret123"), alice).validateZoneNumber("1001", zoneError);
        waitFor(() -> Boolean.FALSE.equals(alice.loading));
        assertEquals("100 Stephen Ave SW", alice.address);
        assertFalse(alice.insufficient);
    }

    @Test
    public void aStartedFriendSessionOffersItsPlateFirstNextTime() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        dataManager.setLastVehicle("OLD111");
        Screen screen = new Screen();
        presenter(dataManager, screen).validateAndSubmit(System.currentTimeMillis(), 1, "FRD123", "1001", 2.5, zoneError, plateError, null);
        waitFor(() -> screen.started);
        assertEquals("A friend session was started successfully.", screen.last());

        Screen next = new Screen();
        presenter(dataManager, next);
        assertEquals(Arrays.asList("FRD123", "OLD111"), next.recent);
    }
}
