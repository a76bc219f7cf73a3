package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;

import java.util.List;

import org.junit.Test;

import app.feedback.RecordingView;
import app.model.ZoneInfo;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** SignUpPresenter's field rules: the first fault is named in its own field and nothing is sent. */
public class SignUpPresenterTest extends JobTest {

    static class Screen extends RecordingView implements SignUpMvpView {
        @Override public void navigateToNextScreen() { }
        @Override public void hideLoading() { }
        @Override public void showLoading() { }
        @Override public void showItems(List<ZoneInfo> result) { }
    }

    private final Screen screen = new Screen();
    private final TextView first = new TextView(app()), last = new TextView(app()), email = new TextView(app()),
            password = new TextView(app()), confirm = new TextView(app()), terms = new TextView(app()), phone = new TextView(app());
    private SignUpPresenter<Screen> presenter;

    private void register(String firstName, String lastName, String mail, String pass, String confirmed, boolean accepted, String phoneNumber) {
        for (TextView error : new TextView[]{first, last, email, password, confirm, terms, phone}) {
            error.setText("");
        }
        presenter.validateAndRegister(firstName, lastName, mail, pass, confirmed, accepted, "", phoneNumber, "",
                first, last, email, password, confirm, terms, phone);
    }

    private static void assertShows(int resId, TextView error) {
        assertEquals(app().getString(resId), error.getText().toString());
    }

    @Test
    public void eachFieldRuleNamesItsFault() {
        presenter = new SignUpPresenter<>(app().getAppComponent().getDataManager(), new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);

        register("", "Doe", "jane@mail.example", "Fresh#2024", "Fresh#2024", true, "");
        assertShows(R.string.empty_first_name, first);
        register("Jane", "", "jane@mail.example", "Fresh#2024", "Fresh#2024", true, "");
        assertShows(R.string.empty_last_name, last);
        register("Jane", "Doe", "", "Fresh#2024", "Fresh#2024", true, "");
        assertShows(R.string.empty_email, email);
        register("Jane", "Doe", "jane@mail", "Fresh#2024", "Fresh#2024", true, "");
        assertShows(R.string.invalid_email, email);
        register("Jane", "Doe", "jane@mail.example", "", "", true, "");
        assertShows(R.string.empty_password, password);
        register("Jane", "Doe", "jane@mail.example", "Fresh2024", "Fresh2024", true, "");
        assertShows(R.string.weak_password, password);
        register("Jane", "Doe", "jane@mail.example", "Jane#2024x", "Jane#2024x", true, "");
        assertShows(R.string.password_email_validation_error, password);
        register("Jane", "Doe", "jane@mail.example", "Fresh#2024", "", true, "");
        assertShows(R.string.empty_confirm_password, confirm);
        register("Jane", "Doe", "jane@mail.example", "Fresh#2024", "Fresh#2025", true, "");
        assertShows(R.string.your_password_not_match, confirm);
        register("Jane", "Doe", "jane@mail.example", "Fresh#2024", "Fresh#2024", true, "(403) 555-010");
        assertShows(R.string.create_account_invalid_phone_number, phone);
        register("Jane", "Doe", "jane@mail.example", "Fresh#2024", "Fresh#2024", false, "(403) 555-0109");
        assertShows(R.string.create_account_accept_terms_of_use, terms);
        assertNull(screen.loading);
    }
}
