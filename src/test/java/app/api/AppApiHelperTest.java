/*
 * Exercises AppApiHelper over real HTTP against a BackendServer that is started once for the whole
 * class. The tests cover sign-in success and its 401 refusal, adding then listing a vehicle under
 * the session token, a closed port reported as a connection error, and a request whose observer is
 * disposed mid-call. Failures are read from TestObserver.errors() and cast to ANError so that
 * their HTTP code, body and detail can be checked.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.androidnetworking.error.ANError;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import backend.BackendServer;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import vehiclemodel.Vehicle;

public class AppApiHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Tests read the address from BackendServer.url() rather than assuming a fixed port.
        BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    private static AppApiHelper api(String url) {
        // The header info carries only the language; a test that needs a session sets the token
        // itself through getSessionProvider.
        return new AppApiHelper(url, new ApiHeader(new ApiHeader.Info("en", null, null)));
    }

    @Test
    public void signInChecksThePassword() {
        AppApiHelper api = api(BackendServer.url());
        FeedbackResponse ok = api.signIn(new FeedbackBody("alice@mail.example", "Secret123")).blockingFirst();
        assertNotNull(ok.getOauthToken());

        ANError wrong = (ANError) api.signIn(new FeedbackBody("alice@mail.example", "nope")).test().errors().get(0);
        assertEquals(401, wrong.getErrorCode());
        assertTrue(wrong.getErrorBody().contains("Authentication Failed: Email and/or password are incorrect."));
    }

    @Test
    public void anAddedVehicleIsListed() {
        AppApiHelper api = api(BackendServer.url());
        FeedbackResponse session = api.signIn(new FeedbackBody("bob@mail.example", "Parking99")).blockingFirst();
        // Without storing the token, the vehicle calls below would not carry the signed-in
        // session.
        api.getSessionProvider().getTokenHolder().setToken(session.getOauthToken());

        // The id -1 is passed for a new vehicle; the lowercase plate comes back uppercase, both in
        // the message and in the list.
        assertTrue(api.saveVehicle(-1, "CA", "new42", 1).blockingFirst().getMessage().contains("NEW42"));
        List<Vehicle> vehicles = api.listVehicles().blockingFirst();
        // The vehicle just added is expected at the end of the list.
        assertEquals("NEW42", vehicles.get(vehicles.size() - 1).getPlate());
        assertEquals(1, vehicles.get(vehicles.size() - 1).getProvinceId());
    }

    @Test
    public void anUnreachableServerIsAConnectionError() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ANError error = (ANError) api("http://127.0.0.1:" + port).listVehicles().test().errors().get(0);
        // Code 0 with detail connectionError is how a failure with no HTTP answer at all is
        // reported.
        assertEquals(0, error.getErrorCode());
        assertEquals("connectionError", error.getErrorDetail());
    }

    @Test
    public void aDisposedRequestsErrorReachesNoOne() throws Exception {
        List<Throwable> undeliverable = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undeliverable::add);
        TestObserver<List<Vehicle>> screen = new TestObserver<>();
        try (ServerSocket server = new ServerSocket(0)) {
            // The request runs on its own thread, so this thread can accept the connection and
            // dispose the observer while the call is still in flight.
            Thread request = new Thread(() -> api("http://127.0.0.1:" + server.getLocalPort()).listVehicles().subscribe(screen));
            request.start();
            Socket call = server.accept();
            screen.dispose(); // the screen is left while the call waits for its answer
            // Closing both sockets makes the in-flight call fail after its observer is already
            // gone.
            server.close();
            call.close(); // then the call fails
            request.join(10000);
            // The request thread must end within ten seconds, which shows that the failed call
            // returns rather than hanging.
            assertFalse(request.isAlive());
        } finally {
            RxJavaPlugins.reset();
        }
        screen.assertNoErrors();
        // The error must be dropped: neither the disposed observer nor the global RxJavaPlugins
        // handler, which collects undeliverable errors here, receives it.
        assertEquals(Collections.emptyList(), undeliverable);
    }
}
