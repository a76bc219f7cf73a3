/*
 * Feeds real ANErrors from BackendServer calls into FeedbackPresenter.handleApiError and checks
 * what a RecordingView receives. Server refusals are mapped to the app's texts. A 401 from sign-in
 * ends the session and opens login, except on a sign-in screen, which shows the text. A 403
 * triggers a silent re-login, and a connection failure only sets the no-connection state. The
 * presenter under test is the base class itself, attached to either a plain recording view or a
 * sign-in recording view.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.api.ApiHeader;
import app.api.AppApiHelper;
import app.api.FeedbackBody;
import app.datasource.DataManager;
import app.rx.AppSchedulerProvider;
import app.signin.SignInMvpView;
import backend.BackendServer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.SignUpRequest;

/** FeedbackPresenter.handleApiError, the error path every presenter hands its failures to. */
public class FeedbackPresenterTest extends JobTest {

    /**
     * Implementing SignInMvpView is what makes handleApiError show the wrong-credentials text
     * rather than open login.
     */
    static class SignInScreen extends RecordingView implements SignInMvpView {
        @Override public void onChangePassword() { }
        @Override public void onInfoClick() { }
        @Override public void onBackClicked() { }
    }

    private static <V extends MvpView> FeedbackPresenter<V> presenter(DataManager dataManager, V view) {
        FeedbackPresenter<V> presenter = new FeedbackPresenter<>(dataManager, new AppSchedulerProvider(), new CompositeDisposable());
        presenter.attachView(view);
        return presenter;
    }

    private static ANError failure(Observable<?> call) {
        // Waits up to five seconds and returns the first error; if the call succeeds instead,
        // get(0) on the empty list throws.
        return (ANError) call.test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
    }

    @Test
    public void serverRefusalsAreShownInTheAppsWords() {
        DataManager dataManager = app().getAppComponent().getDataManager();
        RecordingView view = new RecordingView();
        FeedbackPresenter<RecordingView> presenter = presenter(dataManager, view);

        // A locked account's refusal is shown as the account_locked string resource.
        presenter.handleApiError(failure(dataManager.signIn(new FeedbackBody("locked@mail.example", "Locked123"))));
        assertEquals(app().getString(R.string.account_locked), view.last());

        // A settings update with an email that is already registered yields the registration
        // refusal text.
        presenter.handleApiError(failure(dataManager.updateSettings(new SignUpRequest("alice@mail.example", null, "Al", null,
                "Ice", "Fresh#2024", "4035550999", true, null, null), false)));
        assertEquals("This email address is already registered with Parking Services. If you already have an account, please sign in.", view.last());

        DataManager bob = signedIn("bob@mail.example", "Parking99");
        // Adding a phone number that is already registered is refused with its own text.
        presenter.handleApiError(failure(bob.addPhoneNumber("Work", "4035550203")));
        assertEquals("This phone number is already registered.", view.last());
    }

    @Test
    public void wrongCredentialsEndTheSessionAndOnlySignInShowsTheText() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        RecordingView view = new RecordingView();
        ANError wrong = failure(dataManager.signIn(new FeedbackBody("alice@mail.example", "nope")));

        // On a plain view the 401 signs the user out and opens login, without showing any text.
        presenter(dataManager, view).handleApiError(wrong);
        assertFalse(dataManager.isLoggedIn());
        // zoneError is set by RecordingView.openLoginAndFinish.
        assertTrue(view.zoneError);
        assertTrue(view.shown.isEmpty());

        SignInScreen signIn = new SignInScreen();
        // The same error on a sign-in screen shows the text and does not open login.
        presenter(dataManager, signIn).handleApiError(wrong);
        assertEquals("Authentication Failed: Email and/or password are incorrect.", signIn.last());
        assertFalse(signIn.zoneError);
    }

    @Test
    public void aForbiddenAnswerSignsInAgainWithTheSavedPassword() {
        DataManager dataManager = signedIn("alice@mail.example", "Secret123");
        String token = dataManager.getAuthToken();
        RecordingView view = new RecordingView();
        // The backend stand-in answers no 403; this is the error AppApiHelper raises for one.
        ANError forbidden = new ANError(new Response.Builder().request(new Request.Builder().url(BackendServer.url()).build())
                .protocol(Protocol.HTTP_1_1).code(403).message("Forbidden")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build());

        presenter(dataManager, view).handleApiError(forbidden);
        // hideKeyboard, recorded as hiddenDialog, signals that the asynchronous re-login has
        // finished, so the test waits for it.
        waitFor(() -> view.hiddenDialog);
        // A different token shows a sign-in took place, and loading must end as false.
        assertNotEquals(token, dataManager.getAuthToken());
        assertEquals(Boolean.FALSE, view.loading);
        assertEquals("ABC123", dataManager.fetchVehicles().blockingFirst().get(0).getPlate());

        // With no saved credentials there is nothing to sign in with.
        dataManager.clearSession();
        RecordingView signedOut = new RecordingView();
        presenter(dataManager, signedOut).handleApiError(forbidden);
        // With no credentials saved, the 403 falls back to opening login.
        assertTrue(signedOut.zoneError);
    }

    @Test
    public void anUnreachableServerShowsNoConnection() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A client pointed at a closed port, bypassing the DataManager, supplies the connection
        // error.
        AppApiHelper offline = new AppApiHelper("http://127.0.0.1:" + port, new ApiHeader(new ApiHeader.Info("en", null, null)));
        RecordingView view = new RecordingView();
        presenter(app().getAppComponent().getDataManager(), view).handleApiError(failure(offline.listVehicles()));
        // Only the no-server-response flag is set, and no message text is added.
        assertTrue(view.noConnection);
        assertTrue(view.shown.isEmpty());
    }
}
