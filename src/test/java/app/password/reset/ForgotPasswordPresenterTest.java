/*
 * Drives ForgotPasswordPresenterImpl through the app's DataManager with a recording screen, first
 * with an empty address and then with one the backend refuses. The recorded messages and the
 * loading flag show which path each call took.
 */
package app.password.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;

import org.junit.Test;

import app.feedback.RecordingView;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** A reset asked for no e-mail or for one no account has: the user is told why and no mail is sent. */
public class ForgotPasswordPresenterTest extends JobTest {

    /**
     * Records whether the success callback ran; the messages and the loading flag it is checked on
     * come from RecordingView.
     */
    static class Screen extends RecordingView implements ForgotPasswordView {
        boolean reset;
        @Override public void showResetSuccess() { reset = true; }
    }

    @Test
    public void aMissingOrUnknownEmailIsNamed() {
        Screen screen = new Screen();
        ForgotPasswordPresenterImpl<Screen> presenter = new ForgotPasswordPresenterImpl<>(app().getAppComponent().getDataManager(),
                new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(screen);

        // The empty address is refused before any request: the message is the string resource, and
        // loading is never set, so it stays null.
        presenter.resetPassword("");
        assertEquals(app().getString(R.string.forgot_password_empty_email), screen.last());
        assertNull(screen.loading);

        presenter.resetPassword("nobody@mail.example");
        // Waits until loading is false again and a second message has been recorded, which means
        // the backend's refusal has arrived.
        waitFor(() -> Boolean.FALSE.equals(screen.loading) && screen.shown.size() == 2);
        assertEquals("No account is registered with this email address.", screen.last());
        assertFalse(screen.reset);
    }
}
