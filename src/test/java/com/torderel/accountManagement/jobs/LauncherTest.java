/*
 * Starts the app from its launcher with nothing stored and expects the splash screen's next
 * activity to be onboarding.
 */
package com.torderel.accountManagement.jobs;

import static org.junit.Assert.assertEquals;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.ui.unauthenticated.onboarding.OnboardingActivity;

import org.junit.Test;

public class LauncherTest extends JobTest {

    @Test
    public void aFirstStartShowsOnboarding() {
        assertEquals(OnboardingActivity.class, next(launch()).getClass());
    }
}
