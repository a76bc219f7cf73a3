/*
 * Presenter of the residential permit screen. The first start of the view loads the addresses, and
 * each restart or stopped visitor session reloads them. Every load shows the list, then reselects
 * the address last reported through onAddressSelected. openGarvaLin and signOut end on the splash,
 * after switching module or clearing the session. Requests run on the io scheduler and report back
 * on the ui scheduler.
 */
package rpp;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.data.network.model.rpp.Address;
import com.torderel.accountManagement.ui.authenticated.moduleselector.ModuleSelectorActivity;

import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the user's permit addresses (each with its permits and their visitor sessions), keeps the
 * selected address across reloads, and stops visitor sessions.
 */
public class SessionPresenterImpl<V extends RppView> extends FeedbackPresenter<V> implements SessionPresenter<V> {

    /**
     * Id from the view's last selection; null until one is made, in which case no row is
     * reselected after a load.
     */
    private String selectedAddressId;
    /**
     * Set once a load is requested, so later starts skip the first load; restarts ignore it.
     */
    private boolean loaded;

    public SessionPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onViewStarted() {
        if (!isViewAttached()) {
            return;
        }
        getView().logScreenView();
        if (!loaded) {
            loadAddresses();
        }
    }

    /**
     * Back from another screen (e.g. a visitor session was started): the sessions are reloaded.
     */
    @Override
    public void onViewRestarted() {
        loadAddresses();
    }

    @Override
    public void onAddressSelected(String addressId) {
        selectedAddressId = addressId;
    }

    @Override
    public void stopParkingSession(String sessionId) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        // On success the list is reloaded, which shows the loading state again until the addresses
        // arrive.
        getCompositeDisposable().add(getDataManager()
                .stopVisitorSession(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> loadAddresses(), this::onError));
    }

    @Override
    public void openGarvaLin() {
        if (!isViewAttached()) {
            return;
        }
        // Without a valid GarvaLin account the user is sent to create one, and the selected module
        // stays as it was.
        if (getDataManager().hasValidGarvaLin()) {
            getDataManager().setSelectedModule(ModuleSelectorActivity.ModuleType.PARK_PLUS);
            getView().navigateToSplash();
        } else {
            getView().navigateToCreateGarvaLinAccount();
        }
    }

    @Override
    public void signOut() {
        // Cleared before navigating, so the splash finds the user signed out.
        getDataManager().clearSession();
        if (isViewAttached()) {
            getView().navigateToSplash();
        }
    }

    private void loadAddresses() {
        if (!isViewAttached()) {
            return;
        }
        // Marked before the request, so even a failed first load is not retried by onViewStarted.
        loaded = true;
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .fetchAddresses()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAddressesLoaded, this::onError));
    }

    private void onAddressesLoaded(List<Address> addresses) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        getView().showAddresses(addresses);
        // The address chosen before the reload stays selected.
        for (int i = 0; i < addresses.size(); i++) {
            // E.g. with selectedAddressId "b" and ids a, b, c, row 1 is selected; if the id is no
            // longer in the list, no row is.
            if (addresses.get(i).getId().equals(selectedAddressId)) {
                getView().selectAddress(i);
                break;
            }
        }
    }

    private void onError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
