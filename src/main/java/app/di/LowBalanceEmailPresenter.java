/*
 * Drives the dashboard's low-balance e-mail settings. loadSettings starts two independent
 * requests, one for the selectable threshold conditions and one for the user's current settings;
 * saveSettings and updateNotificationStatus send changes. Each request runs on the io scheduler,
 * delivers its result on the ui scheduler, and is added to the shared CompositeDisposable. The
 * fields carry state between callbacks: the current-settings load stores portalUsername and
 * notificationConditionId, which saveSettings and the condition list then use. What is shown
 * therefore depends on which reply arrives first.
 */
package app.di;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceDataResponse;
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest;

import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardView;
import app.datasource.DataManager;
import io.reactivex.disposables.CompositeDisposable;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Loads and saves the low-balance e-mail notification settings.
 */
public class LowBalanceEmailPresenter<V extends DashboardView> extends FeedbackPresenter<V> implements DashboardAccountView<V> {

    /**
     * portalUsername is set only in onEmailRequestLoaded. saveSettings sends whatever it
     * holds at that moment, which is null until that load has completed.
     */
    String portalUsername, deliveryAddress;
    /**
     * Filled from the loaded settings. notificationConditionId is also overwritten by
     * onStatusLoaded and passed to showSelectableAccounts, where it is still null if the condition
     * list arrives before the settings.
     */
    String userNotificationStatusCode, notificationConditionId;
    /**
     * values and ids are parallel lists: index i in each comes from the same record. onDataLoaded
     * clears them before refilling them from each loaded list.
     */
    List<Integer> values = new ArrayList<>();
    List<Integer> ids = new ArrayList<>();
    /**
     * Set only in onStatusLoaded, from the status reply's delivery address, and shown through
     * showTransferError.
     */
    private String deliveryAddressText;


    /**
     * Passes all three collaborators to FeedbackPresenter. The getDataManager,
     * getSchedulerProvider and getCompositeDisposable calls below are inherited from it.
     */
    public LowBalanceEmailPresenter(DataManager dataManager,
                                    SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void saveSettings(String address, Integer conditionId, String statusCode) {
        // Shows the loading indicator first. onSaveSuccess hides it, and so does onSaveError for a
        // throwable that is not an ANError.
        getView().setLoading(true);

        // The address argument goes out as the delivery address, while the user name comes from
        // the field, not from a parameter.
        getCompositeDisposable().add(getDataManager()
                .createLowBalanceRequest(address, this.portalUsername, conditionId, statusCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(lowBalanceEmailData -> {
                    onSaveSuccess(lowBalanceEmailData);
                }, (Throwable throwable) -> {
                    onSaveError(throwable);
                }));
    }

    private void onSaveSuccess(LowBalanceEmailRequest emailData) {
        // A null reply skips the confirmation message but still hides the loading indicator.
        if (emailData != null)
            getView().showMessage("Your changes have been saved successfully.");

        getView().setLoading(false);
    }

    private void onSaveError(Throwable throwable) {
        // Nothing is done once the view has detached. Only ANError reaches handleApiError; other
        // throwable types only turn off the loading indicator here.
        if (!isViewAttached())
            return;

        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);

        } else {
            getView().setLoading(false);
        }
    }

    @Override
    public void loadSettings() {
        // This subscription and the next are independent; neither waits for the other, and either
        // may finish first.
        getCompositeDisposable().add(getDataManager()
                .fetchLowBalanceConditions()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(lowBalanceDataResponseList -> {
                    onDataLoaded(lowBalanceDataResponseList);
                }, (Throwable throwable) -> {
                    onDataLoadError(throwable);
                }));

        getCompositeDisposable().add(getDataManager()
                .fetchLowBalanceRequest()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(lowBalanceEmailData -> {
                    onEmailRequestLoaded(lowBalanceEmailData);
                }, (Throwable throwable) -> {
                    onEmailRequestError(throwable);
                }));
    }

    private void onDataLoaded(List<LowBalanceDataResponse> list) {
        if (list != null) {
            // Sorts the emitted list in place by ascending value. For example, values 50, 10, 25
            // with ids 3, 1, 2 become values [10, 25, 50] and ids [1, 2, 3], keeping each id
            // beside its value.
            list.sort(Comparator.comparingInt(LowBalanceDataResponse::getValue));
            // Clearing first stops a repeated load from appending a second copy of each entry.
            values.clear();
            ids.clear();
            for (LowBalanceDataResponse data : list) {
                values.add(data.getValue());
                ids.add(data.getId());
            }

            // Passes the condition id that the settings load last stored, or null if that load has
            // not completed.
            getView().showSelectableAccounts(values, ids, notificationConditionId);
        }

        if (!isViewAttached())
            return;

        getView().setLoading(false);
    }

    private void onDataLoadError(Throwable throwable) {
        if (!isViewAttached())
            return;

        // Only an ANError is handled; any other throwable leaves the view as it is.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);

        }
    }

    private void onEmailRequestLoaded(LowBalanceEmailRequest emailData) {
        if (emailData != null) {
            getView().showNotice(emailData.getNotificationConditionId());
            this.deliveryAddress = emailData.getDeliveryAddress();
            this.portalUsername = emailData.getPortalUsername();
            this.userNotificationStatusCode = emailData.getUserNotificationStatusCode();
            this.notificationConditionId = emailData.getNotificationConditionId();

            getView().showNotice(notificationConditionId);
            // Shows the stored address, status code and condition id through the view's
            // showBankDetails.
            showEmailSettings(deliveryAddress, userNotificationStatusCode, notificationConditionId);

        }

        if (!isViewAttached())
            return;

        getView().setLoading(false);
    }

    private void onEmailRequestError(Throwable throwable) {
        if (!isViewAttached())
            return;

        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);

        }
    }

    @Override
    public void updateNotificationStatus(String id) {
        getView().setLoading(true);

        getCompositeDisposable().add(getDataManager()
                .setLowBalanceEmailStatus(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(lowBalanceEmailData -> {
                    onStatusLoaded(lowBalanceEmailData);
                }, (Throwable throwable) -> {
                    onStatusError(throwable);
                }));
    }

    private void onStatusLoaded(LowBalanceEmailRequest emailData) {
        if (emailData != null) {
            // Stores the returned status code through the data manager before updating the view.
            getDataManager().setLowBalanceStatus(emailData.getStatus().getCode());
            // Unlike onEmailRequestLoaded, this reads the nested condition and status objects and
            // puts the address in deliveryAddressText, leaving deliveryAddress and portalUsername
            // unchanged.
            this.deliveryAddressText = emailData.getDeliveryAddress().toString();
            // Replacing this id means a later condition-list load passes the updated id to
            // showSelectableAccounts.
            this.notificationConditionId = emailData.getCondition().getId().toString();

            getView().showTransferError(deliveryAddressText);
            getView().showNotice(notificationConditionId);
        }

        getView().setLoading(false);
    }

    private void onStatusError(Throwable throwable) {
        if (!isViewAttached())
            return;

        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);

        } else {
            getView().setLoading(false);
        }
    }

    /**
     * Public, and only forwards its three strings, in order, to the view's showBankDetails.
     */
    public void showEmailSettings(String address, String statusCode, String conditionId) {
        getView().showBankDetails(address, statusCode, conditionId);
    }

}
