/*
 * Checks each branch of SplashActivity's routing from stored DataManager state: the onboarding
 * flag, the login flag, the selected module and GarvaLin validity. Most cases sign in through the
 * UI, then overwrite the module and GarvaLin flags before launching again. The last case steps the
 * splash's lifecycle by hand. It delivers a cancelled result from GarvaLin account creation and
 * counts how often the module selector is started.
 */
package com.torderel.accountManagement.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordResumeApp;
import com.torderel.accountManagement.ui.authenticated.genericinfodialog.GenericInfoDialog;
import com.torderel.accountManagement.ui.authenticated.main.MainActivity;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity.ModuleType;
import com.torderel.accountManagement.ui.authenticated.rpp.RppActivity;
import com.torderel.accountManagement.ui.authenticated.rpp.createparkplusaccount.CreateGarvaLinAccountActivity;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.unauthenticated.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Where the splash sends the user on start (onboarding first: LauncherTest). */
public class RouteTest extends StartJobTest {

    /** Alice signs in; the module and GarvaLin account are set as ModuleSelector leaves them; the app starts again. */
    private static Class<?> startSignedIn(ModuleType module, boolean garvaLin) {
        // A real sign-in, waited on until DataManager reports logged in, so the two flags set next
        // are not overwritten by it.
        typeSignIn(openSignIn(), "alice@mail.example", "Secret123");
        waitFor(() -> data().isLoggedIn());
        data().setValidGarvaLin(garvaLin);
        data().setSelectedModule(module);
        return next(launch()).getClass();
    }

    @Test
    public void signedOutGoesToLogin() {
        // Only the onboarding flag is set, with no session.
        data().setOnboardingShown(true);
        assertEquals(LoginActivity.class, next(launch()).getClass());
    }

    @Test
    public void signedInWithParkPlusGoesToMain() {
        assertEquals(MainActivity.class, startSignedIn(ModuleType.PARK_PLUS, true));
    }

    @Test
    public void pendingPasswordChangeGoesToChangePasswordWithInfo() {
        data().setOnboardingShown(true);
        // Logged in is set without a real sign-in or credentials. The test expects this state to
        // route to the resume password screen.
        data().setIsLoggedIn(true);
        SplashActivity splash = launch();
        assertEquals(ChangePasswordResumeApp.class, next(splash).getClass());
        // The splash itself is expected to hold the info dialog, tagged by the dialog class's
        // simple name.
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag(GenericInfoDialog.class.getSimpleName()));
    }

    @Test
    public void noModuleChosenGoesToModuleSelector() {
        // UNKNOWN counts as no module chosen.
        assertEquals(ModuleSelectorActivity.class, startSignedIn(ModuleType.UNKNOWN, true));
    }

    @Test
    public void rppModuleGoesToRpp() {
        // RPP routes to RppActivity even with GarvaLin invalid.
        assertEquals(RppActivity.class, startSignedIn(ModuleType.RPP, false));
    }

    @Test
    public void parkPlusWithoutGarvaLinAccountGoesToCreateItAndBackingOutOpensTheModulesOnce() {
        typeSignIn(openSignIn(), "alice@mail.example", "Secret123");
        waitFor(() -> data().isLoggedIn());
        data().setValidGarvaLin(false);
        data().setSelectedModule(ModuleType.PARK_PLUS);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Built from the package's launch intent with its controller kept, so the lifecycle can be
        // stepped below.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Account creation is started for a result, so it is read from the for-result queue.
        Intent create = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        assertEquals(CreateGarvaLinAccountActivity.class.getName(), create.getComponent().getClassName());

        // The user backs out of account creation: the splash comes back with the result, then resumes.
        splash.pause().stop().restart().start();
        // The result arrives after restart and start but before resume, the order these calls
        // follow.
        shadowOf(splash.get()).receiveResult(create, Activity.RESULT_CANCELED, null);
        splash.resume();
        int selectors = 0;
        // Drains every start queued on the splash and counts only module selectors, so a second
        // start would make the count 2.
        for (Intent started; (started = shadowOf(splash.get()).getNextStartedActivity()) != null; ) {
            selectors += started.getComponent().getClassName().equals(ModuleSelectorActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, selectors);
        // Backing out also resets the selected module from PARK_PLUS to UNKNOWN.
        assertEquals(ModuleType.UNKNOWN, data().getSelectedModule());
    }
}
