/*
 * Checks ChangePasswordPresenter.validateAndChangePassword. Local rules write their message into
 * one of three error TextViews and never start a request. A wrong old password surfaces the
 * server's refusal as a screen message. A successful change keeps the new password, so a later
 * silent re-login still works. Each test signs in through signedIn, attaches the recording Screen,
 * and polls the screen's fields because the server call finishes on another thread.
 */
package app.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;

import org.junit.Test;

import app.datasource.DataManager;
import app.feedback.RecordingView;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** ChangePasswordPresenter's password rules, the server's refusal in the app's words, and the kept password. */
public class ChangePasswordPresenterTest extends JobTest {

    /**
     * Adds the password-form callbacks to RecordingView; only showSuccessMessage is recorded,
     * because showPasswordChanged is not checked.
     */
    static class Screen extends RecordingView implements PasswordFormView {
        boolean success;
        @Override public void showSuccessMessage() { success = true; }
        @Override public void showPasswordChanged() { }
    }

    private final Screen screen = new Screen();
    /**
     * TextViews built on the app context receive the presenter's per-field error texts, so the
     * tests read the messages back from them.
     */
    private final TextView confirmError = new TextView(app());
    private final TextView oldError = new TextView(app());
    private final TextView newError = new TextView(app());
    private DataManager dataManager;

    private ChangePasswordPresenter<Screen> presenter(String email, String password) {
        // Kept in a field so the last test can re-login through the same DataManager that made the
        // change.
        dataManager = signedIn(email, password);
        ChangePasswordPresenter<Screen> presenter = new ChangePasswordPresenter<>(dataManager,
                new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);
        return presenter;
    }

    private static String text(int resId) {
        return app().getString(resId);
    }

    @Test
    public void eachRuleNamesItsFaultBeforeAnythingIsSent() {
        ChangePasswordPresenter<Screen> presenter = presenter("alice@mail.example", "Secret123");
        presenter.validateAndChangePassword("", "Fresh#2024", "Fresh#2024", true, confirmError, oldError, newError);
        assertEquals(text(R.string.old_password_empty), oldError.getText().toString());
        presenter.validateAndChangePassword("Secret123", "", "", true, confirmError, oldError, newError);
        assertEquals(text(R.string.new_password_empty), newError.getText().toString());
        // Each candidate breaks one strength rule: too short, no symbol, no uppercase, no
        // lowercase, no digit.
        for (String weak : new String[]{"Fr#20", "Fresh2024", "fresh#2024", "FRESH#2024", "Fresh#pass"}) {
            // Cleared each round so that the previous candidate's weak-password text cannot make
            // this assertion pass.
            newError.setText("");
            presenter.validateAndChangePassword("Secret123", weak, weak, true, confirmError, oldError, newError);
            // The candidate is the assertion message, so a failure names the password that slipped
            // through.
            assertEquals(weak, text(R.string.weak_password), newError.getText().toString());
        }
        // A new password containing the email's name part, even in a different case, is refused
        // with its own message.
        presenter.validateAndChangePassword("Secret123", "myALICE#2024", "myALICE#2024", true, confirmError, oldError, newError);
        assertEquals(text(R.string.password_email_validation_error), newError.getText().toString());
        presenter.validateAndChangePassword("Secret123", "Fresh#2024", "", true, confirmError, oldError, newError);
        assertEquals(text(R.string.confirm_password_empty), confirmError.getText().toString());
        presenter.validateAndChangePassword("Secret123", "Fresh#2024", "Fresh#2025", true, confirmError, oldError, newError);
        // A confirmation that differs from the new password puts the requirements text on the
        // confirm field.
        assertEquals(text(R.string.change_password_requirements), confirmError.getText().toString());
        // Loading was never touched, which shows that none of these calls reached the network
        // step.
        assertNull(screen.loading);
    }

    @Test
    public void aWrongOldPasswordIsShownInTheAppsWords() {
        presenter("alice@mail.example", "Secret123").validateAndChangePassword("Wrong#111", "Fresh#2024", "Fresh#2024", true, confirmError, oldError, newError);
        // Polls because the refusal arrives asynchronously on the scheduler thread.
        waitFor(() -> screen.last() != null);
        assertEquals("Invalid old password.", screen.last());
        // Loading must be switched off, set to false and not left null, after the failure.
        assertEquals(Boolean.FALSE, screen.loading);
    }

    @Test
    public void theNewPasswordIsKeptForTheSilentReLogin() {
        presenter("bob@mail.example", "Parking99").validateAndChangePassword("Parking99", "Fresh#2024", "Fresh#2024", true, confirmError, oldError, newError);
        waitFor(() -> screen.success);
        // An invalid token forces logInAgain onto the stored credentials, which now have to hold
        // the new password.
        dataManager.setAccessToken("expired");
        assertTrue(dataManager.logInAgain().blockingFirst());
        // The expected plate shows that the re-login reached the same account's vehicles.
        assertEquals("XYZ789", dataManager.fetchVehicles().blockingFirst().get(0).getPlate());
    }
}
