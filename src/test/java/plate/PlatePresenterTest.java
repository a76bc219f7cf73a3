package plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;

import java.util.List;

import org.junit.Test;

import app.feedback.RecordingView;
import app.model.ZoneInfo;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** The plate checks of PlatePresenter and the server's refusal of a plate the account has already. */
public class PlatePresenterTest extends JobTest {

    static class Screen extends RecordingView implements PlateView {
        String lookup;
        @Override public void showLookupResult(String message) { lookup = message; }
        @Override public void showItems(List<ZoneInfo> items) { }
        @Override public void showLoading(boolean loading) { }
    }

    private final Screen screen = new Screen();
    private final TextView country = new TextView(app());
    private final TextView plate = new TextView(app());
    private final TextView province = new TextView(app());

    private PlatePresenter<Screen> presenter() {
        PlatePresenter<Screen> presenter = new PlatePresenter<>(signedIn("alice@mail.example", "Secret123"),
                new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);
        return presenter;
    }

    @Test
    public void eachPlateFaultIsNamedAndNothingIsSent() {
        PlatePresenter<Screen> presenter = presenter();
        presenter.validatePlate("CA", "", 0, country, plate, province);
        assertEquals(app().getString(R.string.empty_plate), plate.getText().toString());
        assertEquals(View.VISIBLE, plate.getVisibility());

        presenter.validatePlate("CA", "AB-12", 0, country, plate, province);
        assertEquals(app().getString(R.string.plate_contains_special_characters), plate.getText().toString());

        presenter.validatePlate("CA", "AB12", -1, country, plate, province);
        assertEquals(app().getString(R.string.empty_spinner_state_province), province.getText().toString());
        assertNull(screen.loading);
    }

    @Test
    public void aPlateTheAccountHasAlreadyShowsTheServersText() {
        presenter().validatePlate("CA", "ABC123", 0, country, plate, province);
        waitFor(() -> screen.last() != null);
        assertEquals("This license plate is already on your account.", screen.last());
        assertEquals(Boolean.FALSE, screen.loading);
        assertNull(screen.lookup);
    }
}
