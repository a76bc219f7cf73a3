package app.splash;

import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Picks the first screen each time the splash resumes: onboarding once, then login while signed
 * out; a signed-in user with a password to change goes to change password, else to the selected
 * module (RPP, Park Plus main screen, or the module selector when none is selected).
 */
public class SplashPresenterImpl<V extends SplashView> extends FeedbackPresenter<V> implements SplashPresenter<V> {

    private boolean openedFromNotification;

    // Set while the create-account screen is open for a result, so resuming does not route again.
    private boolean awaitingCreateAccount;

    public SplashPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onOpenedFromNotification() {
        openedFromNotification = true;
    }

    @Override
    public void onResumed() {
        if (!isViewAttached() || awaitingCreateAccount) {
            return;
        }

        if (openedFromNotification) {
            openedFromNotification = false;
            getView().showAlert();
        }

        if (!getDataManager().isLoggedIn()) {
            // Onboarding is shown once; the splash stays underneath and routes to login on return.
            if (!getDataManager().isOnboardingShown()) {
                getDataManager().setOnboardingShown(true);
                getView().navigateToOnboarding();
            } else {
                getView().navigateToLogin();
            }
            return;
        }

        if (!getDataManager().hasValidPassword()) {
            getView().navigateToChangePassword();
            return;
        }

        ModuleSelectorActivity.ModuleType module = getDataManager().getSelectedModule();
        if (module == ModuleSelectorActivity.ModuleType.RPP) {
            getView().navigateToRpp();
        } else if (module == ModuleSelectorActivity.ModuleType.PARK_PLUS) {
            if (getDataManager().hasValidGarvaLin()) {
                getView().navigateToMain();
            } else {
                awaitingCreateAccount = true;
                getView().navigateToCreateGarvaLinAccount();
            }
        } else {
            getView().navigateToModuleSelector();
        }
    }

    @Override
    public void onCreateAccountCancelled() {
        awaitingCreateAccount = false;
        if (!isViewAttached()) {
            return;
        }
        // Without a Park Plus account the user chooses the module again.
        getDataManager().setSelectedModule(ModuleSelectorActivity.ModuleType.UNKNOWN);
        getView().navigateToModuleSelector();
    }
}
