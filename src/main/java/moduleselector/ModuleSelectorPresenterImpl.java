/*
 * Records the module the user picks in the DataManager and asks the view to return to the splash,
 * which does the routing. Choosing Park Plus first needs a valid GarvaLin account. Without one,
 * the presenter opens account creation and sets awaitingCreateAccount. The next loadModules call
 * then stores Park Plus and clears the flag without requesting the splash.
 */
package moduleselector;

import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Stores the module the user picks and hands routing back to the splash.
 */
public class ModuleSelectorPresenterImpl<V extends ModuleSelectorView> extends FeedbackPresenter<V> implements ModuleSelectorPresenter<V> {

    // Set while the create-account screen is open: on success it opens the main screen itself.
    private boolean awaitingCreateAccount;

    public ModuleSelectorPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadModules() {
        if (!isViewAttached()) {
            return;
        }
        if (!getDataManager().hasValidGarvaLin()) {
            awaitingCreateAccount = true;
            getView().openCreateAccount();
            return;
        }
        getDataManager().setSelectedModule(ModuleSelectorActivity.ModuleType.PARK_PLUS);
        // Example: the first call finds no account and opens creation; after creation, a second
        // call finds a valid account, stores PARK_PLUS, and returns here.
        if (awaitingCreateAccount) {
            awaitingCreateAccount = false;
            return;
        }
        getView().onSplashRequested();
    }

    @Override
    public void openFirstModule() {
        // The RPP choice is stored even with no view attached; only the navigation needs the view.
        getDataManager().setSelectedModule(ModuleSelectorActivity.ModuleType.RPP);
        if (isViewAttached()) {
            getView().onSplashRequested();
        }
    }

    @Override
    public void signOut() {
        // The session is cleared even with no view attached; only the return to the splash depends
        // on the view.
        getDataManager().clearSession();
        if (isViewAttached()) {
            getView().onSplashRequested();
        }
    }
}
