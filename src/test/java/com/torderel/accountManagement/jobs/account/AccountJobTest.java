package com.torderel.accountManagement.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torderel.accountManagement.JobTest;

import org.junit.After;

import backend.BackendServer;

/**
 * The job tests of this package. ButterKnife's click debouncer takes one click at a time and lets the next in through
 * a message on the main looper; each test runs that message before it ends, so the next test's clicks count.
 */
public abstract class AccountJobTest extends JobTest {

    @After
    public void runPendingMessages() {
        BackendServer.setCardApproval(false); // each test starts unpaid; only its own call approves cards
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
            // the test's own failure is the one reported
        }
    }
}
