/*
 * Feeds SplashPresenterImpl different stored states through the app's DataManager and records, in
 * order, each navigation the screen receives. Each onResumed call routes once from the state as it
 * is at that moment. The tests change the state between calls and compare the whole list of routes
 * at the end. One presenter stays attached to the same Screen for the whole test.
 */
package app.splash;

import static org.junit.Assert.assertEquals;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity.ModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.datasource.DataManager;
import app.feedback.RecordingView;
import app.rx.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/** The first screen SplashPresenterImpl picks from the stored state, past the first start the start job covers. */
public class SplashPresenterTest extends JobTest {

    static class Screen extends RecordingView implements SplashView {
        final List<String> routes = new ArrayList<>();
        @Override public void navigateToRpp() { routes.add("rpp"); }
        @Override public void navigateToCreateGarvaLinAccount() { routes.add("createAccount"); }
        @Override public void showAlert() { routes.add("alert"); }
        @Override public void navigateToModuleSelector() { routes.add("modules"); }
        @Override public void navigateToLogin() { routes.add("login"); }
        @Override public void navigateToChangePassword() { routes.add("changePassword"); }
        @Override public void navigateToOnboarding() { routes.add("onboarding"); }
        @Override public void navigateToMain() { routes.add("main"); }
    }

    /**
     * Shared with the presenter, so a flag set here changes what the next onResumed sees.
     */
    private final Screen screen = new Screen();
    private final DataManager dataManager = app().getAppComponent().getDataManager();

    private SplashPresenterImpl<Screen> presenter() {
        SplashPresenterImpl<Screen> presenter = new SplashPresenterImpl<>(dataManager, new AppSchedulerProvider(),
                new CompositeDisposable());
        presenter.attachView(screen);
        return presenter;
    }

    @Test
    public void aSignedOutUserWhoSawOnboardingGoesToSignIn() {
        dataManager.setOnboardingShown(true);
        SplashPresenterImpl<Screen> presenter = presenter();
        // Opening from a notification adds the alert first, and each of the two resumes then
        // routes to sign-in anew.
        presenter.onOpenedFromNotification();
        presenter.onResumed();
        presenter.onResumed();
        assertEquals(Arrays.asList("alert", "login", "login"), screen.routes);
    }

    @Test
    public void aSignedInUserGoesToChangePasswordOrToTheChosenModule() {
        dataManager.setIsLoggedIn(true);
        SplashPresenterImpl<Screen> presenter = presenter();
        // A signed-in user whose password is flagged invalid goes to change password. Once the
        // password is valid and no module has been picked, the user goes to the module selector.
        dataManager.setValidPassword(false);
        presenter.onResumed();
        dataManager.setValidPassword(true);
        presenter.onResumed();
        // RPP routes straight to its screen. PARK_PLUS without a validated account routes to
        // account creation, and a second resume in that state gives modules instead.
        dataManager.setSelectedModule(ModuleType.RPP);
        presenter.onResumed();
        dataManager.setSelectedModule(ModuleType.PARK_PLUS);
        presenter.onResumed();
        presenter.onResumed();
        // Cancelling account creation clears the chosen module back to UNKNOWN, as the assert
        // below shows.
        presenter.onCreateAccountCancelled();
        assertEquals(ModuleType.UNKNOWN, dataManager.getSelectedModule());
        dataManager.setSelectedModule(ModuleType.PARK_PLUS);
        // With a validated account, PARK_PLUS leads to the main screen, the last route in the
        // list.
        dataManager.setValidGarvaLin(true);
        presenter.onResumed();
        assertEquals(Arrays.asList("changePassword", "modules", "rpp", "createAccount", "modules", "main"), screen.routes);
    }
}
