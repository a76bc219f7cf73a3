package com.torderel.accountManagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Base of the job tests: the backend stand-in on a free port of this machine, the app's base-URL setting
 * pointed at it before MyParkingApp builds its graph, and the app started from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.setCardApproval(false);
        BackendServer.start(0);
        System.setProperty("backend.url", BackendServer.url());
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Lets queued main-looper work finish (ButterKnife re-enables clicks through it) before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MyParkingApp app() {
        return (MyParkingApp) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: the backend's answers arrive on the io threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The app's DataManager signed in as SignInPresenterImpl leaves it: the backend's answer kept by saveSession,
     * the password kept encrypted with its own key and IV.
     */
    protected static app.datasource.DataManager signedIn(String email, String password) {
        app.datasource.DataManager dataManager = app().getAppComponent().getDataManager();
        security.crypto.AesCipher cipher = new security.crypto.AesCipher();
        cipher.generateKey(java.util.UUID.randomUUID().toString());
        cipher.generateIv();
        app.api.FeedbackResponse r = dataManager.signIn(new app.api.FeedbackBody(email, password)).blockingFirst();
        dataManager.saveSession(new app.auth.model.Credentials(email, cipher.encrypt(password), cipher.getKeyHex(),
                cipher.getIvHex()), r.getAccessToken(), app.datasource.DataManager.LoginMode.LOGGED_IN_MODE_SERVER,
                r.getExpires(), r.getCompanyId(), r.getCurrentUserName(), r.getRppToken(), r.getOauthToken(),
                r.hasValidatedGarvaLin(), r.hasValidatedPassword());
        return dataManager;
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    protected static SplashActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits for the next activity that this one starts, then creates and resumes it as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
