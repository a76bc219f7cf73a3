package exportreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;

import java.util.List;

import org.junit.Test;

import app.feedback.RecordingView;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** ExportReportPresenterImpl marks every missing or wrong field at once and sends nothing. */
public class ExportReportPresenterTest extends JobTest {

    static class Screen extends RecordingView implements ExportReportView {
        @Override public void showSendTo(String emailAddress) { }
        @Override public void showPhoneNumbers(List<String> phoneNumbers) { }
        @Override public void showDates(List<String> reportDates) { }
        @Override public void showDialog(String message) { shown.add(message); }
        @Override public void showPhoneLoading() { }
        @Override public void hidePhoneLoading() { }
    }

    @Test
    public void everyFaultyFieldIsMarkedAndNothingIsSent() {
        Screen screen = new Screen();
        ExportReportPresenterImpl<Screen> presenter = new ExportReportPresenterImpl<>(
                app().getAppComponent().getDataManager(), new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);
        TextView format = new TextView(app()), email = new TextView(app()), month = new TextView(app()), phone = new TextView(app());

        presenter.sendReport("", null, "", " ", format, email, month, phone);
        assertEquals("Please select a month.", month.getText().toString());
        assertEquals("Please select a phone number.", phone.getText().toString());
        assertEquals("Please select a report format.", format.getText().toString());
        assertEquals(app().getString(R.string.empty_email), email.getText().toString());

        for (String wrong : new String[]{"bob@mail", "bob mail@example.com", "@mail.example"}) {
            email.setText("");
            presenter.sendReport("May 2026", "(403) 555-0202", "PDF", wrong, format, email, month, phone);
            assertEquals(wrong, app().getString(R.string.invalid_email), email.getText().toString());
        }
        assertNull(screen.loading);
    }
}
