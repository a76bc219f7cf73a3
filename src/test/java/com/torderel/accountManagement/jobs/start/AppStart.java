package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torderel.accountManagement.JobTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Runs the app as a user starts it, with Robolectric as the host and the backend stand-in as the server:
 * the manifest's launcher activity first, then each activity it starts, until one starts no other.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends JobTest {

    @Test
    public void startTheApp() throws Exception {
        Activity screen = launch();
        Intent started;
        while ((started = nextStarted(screen)) != null) {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, started).setup().get();
        }
        System.out.println("Landed on: " + screen.getClass().getName());
        assertFalse(screen.isFinishing());
    }

    /** The activity this one starts within two seconds of the main looper running, or null. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
