/*
 * Backs the default-phone dialog. start shows a loading indicator and fetches the account's phones
 * on the io scheduler, then on the ui scheduler hands the list to the view and shows it.
 * savePhoneNumber stores the chosen number through the data manager, then confirms and closes the
 * dialog.
 */
package phone;

import com.androidnetworking.error.ANError;

import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.phones.model.AccountItem;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Lets the user pick the default phone (the one sessions are started for) among the account's
 * phones. The default is stored as digits only, as PhonesPresenter stores it.
 */
public class DefaultPhonePresenter<V extends DefaultPhoneView> extends FeedbackPresenter<V> implements PhonePresenter<V> {

    public DefaultPhonePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void start() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingIndicator();
        getCompositeDisposable().add(getDataManager()
                .fetchPhoneNumbers()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onPhonesLoaded, this::onPhonesError));
    }

    private void onPhonesLoaded(List<AccountItem> phones) {
        if (!isViewAttached()) {
            return;
        }
        getView().setPhoneNumbers(phones);
        getView().showPhoneNumberList();
    }

    private void onPhonesError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        // The list is shown even on failure so the loading indicator is replaced; since
        // setPhoneNumbers is not called, it holds whatever the view had before.
        getView().showPhoneNumberList();
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }

    @Override
    public void savePhoneNumber(String phoneNumber) {
        // Stored before the view check, so the choice is kept even if the dialog was already
        // detached.
        getDataManager().setDefaultPhone(AppUtils.digitsOnly(phoneNumber));
        if (!isViewAttached()) {
            return;
        }
        getView().onDefaultPhoneSaved();
        getView().dismissDialog();
    }
}
