/*
 * Drives the phones screen. It fetches the account's phone list through the DataManager, works out
 * which entry is the default, and pushes list, title and selection to the view. The stored default
 * phone lives in the DataManager as a digits-only string, and every comparison strips the other
 * side with AppUtils.digitsOnly. Remove, add and set-default each chain a network check or write
 * into a refetch of the list. View callbacks are placed on the main thread and network calls on
 * io, and each subscription is tracked in the shared CompositeDisposable.
 */
package app.phones;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import androidx.core.util.Pair;

import java.util.List;

import app.feedback.FeedbackPresenter;
import app.datasource.DataManager;
import app.util.AppUtils;
import app.payment.request.CardListResponse;
import app.payment.request.CustomerPhone;
import app.phones.model.AccountItem;
import app.phones.model.PhoneInfo;
import app.phones.model.RemovePhoneResponse;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

public class PhonesPresenter<V extends PhonesView> extends FeedbackPresenter<V>
        implements PhonePresenter<V> {
    public PhonesPresenter(DataManager dataManager,
                           SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updatePhoneInput(String phone) {
        getView().setPhoneInputText(phone);
    }

    @Override
    public void refresh() {
        this.loadPhones();
    }

    @Override
    public void loadPhones() {
        // Loading is switched on here and cleared by onPhonesReloaded or onPhonesReloadFailed.
        getView().setLoading(true);

        getCompositeDisposable().add(
                getDataManager().fetchPhoneNumbers()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onPhonesReloaded,
                                this::onPhonesReloadFailed)
        );
    }

    /**
     * A null list changes nothing in the view. An empty list clears the stored default, hides the
     * default layout and sets the title "Phones". Otherwise the index of the stored default is
     * selected. For example, with three items where item 1 matches, position 1 is selected and the
     * title becomes "Phones (3)".
     */
    private void displayPhones(List<AccountItem> list) {
        if (!this.isViewAttached()) return;

        if(list != null) {
            if (list.size() > 0) {
                Integer selected = null;
                String defaultPhone = getDataManager().getDefaultPhone();
                // The loop stops at the first match, so if a number appears twice the earlier
                // index is selected.
                for (int i = 0; i < list.size(); i++)
                    if (list.get(i).getPhoneNumber().equals(defaultPhone)) {
                        selected = i;
                        break;
                    }
                // Stored default is not in the list: fall back to the first phone
                if(selected == null) {
                    selected = 0;
                    getDataManager().setDefaultPhone(list.get(selected).getPhoneNumber());
                }
                getView().setSelectedPosition(selected);

                getView().hideList();
                // The default is read back from the DataManager after the possible fallback write,
                // so it reflects the number just chosen.
                getView().showDefaultPhone(AppUtils.formatNationalPhone(getDataManager().getDefaultPhone()));
                getView().showPhones(list);
                getView().notifyDataChanged();
            } else {
                getDataManager().setDefaultPhone(null);
                getView().hideDefaultPhoneLayout();
            }

            // This runs for both empty and non-empty lists, so the adapter is refreshed even when
            // the list is empty.
            getView().updatePhoneList(list);

            if(list.size() == 0)
                getView().setTitle("Phones");
            else
                getView().setTitle("Phones (" + list.size() + ")");
        }
    }

    /**
     * Success handler for loadPhones: renders the list, then clears the loading state.
     */
    private void onPhonesReloaded(List<AccountItem> addressList) {
        this.displayPhones(addressList);

        getView().setLoading(false);
    }

    private void onPhonesReloadFailed(Throwable throwable) {
        if (!this.isViewAttached()) return;
        getView().setLoading(false);
        if (throwable instanceof ANError) this.handleApiError((ANError) throwable);
    }

    /**
     * Final success step of removePhone, run on the ui scheduler after the list has been fetched
     * again.
     */
    private void onPhonesRefreshed(List<AccountItem> list) {
        if (!this.isViewAttached()) return;
        this.displayPhones(list);

        getView().setLoading(false);
    }

    private void onPhonesRefreshFailed(Throwable throwable) {
        if (!this.isViewAttached()) return;
        getView().setLoading(false);
        if (throwable instanceof ANError) this.handleApiError((ANError) throwable);
    }

    /**
     * A message of exactly "success" produces a confirmation naming the number; any other message
     * is shown verbatim. The method always returns TRUE, so the refetch that follows runs either
     * way.
     */
    private Boolean onPhoneRemoved(String phoneNumber, RemovePhoneResponse response) {
        if (!this.isViewAttached()) return Boolean.TRUE;

        if(response.getMessage().equals("success"))
            getView().showMessage("The following phone number " + phoneNumber + " has been removed.");
        else
            getView().showMessage(response.getMessage());

        return Boolean.TRUE;
    }

    /**
     * The Boolean is ignored; it only sequences the refetch after the removal has been reported.
     */
    private ObservableSource<List<AccountItem>> fetchPhonesAfterRemove(Boolean result) {
        return this.getDataManager().fetchPhoneNumbers();
    }

    /**
     * result.first is cast to the permission flag and result.second to the PhoneInfo, and a null in either
     * throws. Returns TRUE so the list reload still follows.
     */
    private Boolean onPhoneUpdateResult(String currentPhone, Pair result) {
        // If the view is detached, TRUE is still returned so that the refetch runs.
        if (!this.isViewAttached()) return Boolean.TRUE;

        if (result.first == null || result.second == null) {
            throw new NullPointerException();
        } else {
            getView().hideKeyboard();

            Boolean addPhoneAllowed = (Boolean) result.first;
            PhoneInfo newPhone = (PhoneInfo) result.second;

            if (addPhoneAllowed) {
                String msg = "The following phone number: " +
                        AppUtils.formatNationalPhone(newPhone.getPhoneNumber()) +
                        " was updated successfully.";
                getView().showMessage(msg);

                // If the edited number was the stored default, the stored default follows it. For
                // example, if the current number's digits equal the stored default, the new
                // number's digits become the stored default.
                if (AppUtils.digitsOnly(currentPhone).equals(getDataManager().getDefaultPhone()))
                    getDataManager().setDefaultPhone(AppUtils.digitsOnly(newPhone.getPhoneNumber()));
            } else {
                getView().showSnackbarUntilDismissed(R.string.cant_change_default_phone_during_active_session);
            }
        }

        return Boolean.TRUE;
    }

    /**
     * TRUE when the response carries no error object; it performs the same check as
     * isNoErrorCheck.
     */
    private static Boolean isNoError(CardListResponse response) {
        return response.getError() == null;
    }

    /**
     * When allowed, emits one pair (TRUE, saved PhoneInfo) for each savePhone emission. When not
     * allowed, savePhone is never called; a placeholder PhoneInfo with zero and null fields is
     * paired with FALSE, and onPhoneUpdateResult shows a snackbar instead of reading the
     * placeholder.
     */
    private ObservableSource<Pair> addPhoneIfAllowed(int accountId,
                                  String addressId,
                                  String phone,
                                  Boolean checkPhoneDefault) {
        // Pairs the permission flag with the result of the update
        if (checkPhoneDefault)
            return Observable.zip(
                    Observable.just(Boolean.TRUE),
                    this.getDataManager().savePhone(
                            accountId, addressId, phone
                    ),
                    Pair::new
            );

        PhoneInfo emptyMsg = new PhoneInfo(
                0, null, null,
                0, 0, null, null
        );
        return Observable.zip(
                Observable.just(Boolean.FALSE),
                Observable.just(emptyMsg),
                Pair::new
        );
    }

    /**
     * Only editing the current default needs a server check. That check asks fetchAccountsFor
     * about the stored default and allows the edit when the response has no error; any other
     * number is allowed at once without a network call.
     */
    private ObservableSource<Boolean> checkPhoneIsDefault(String currentPhone) {
        if (AppUtils.digitsOnly(currentPhone).equals(getDataManager().getDefaultPhone())) {
            return this.getDataManager().fetchAccountsFor(new CustomerPhone(getDataManager().getDefaultPhone())).map((response -> PhonesPresenter.isNoErrorCheck(response)));
        }
        return Observable.just(Boolean.TRUE);
    }

    /**
     * Ignores its argument, which only orders this fetch after the update step.
     */
    private ObservableSource<List<AccountItem>> fetchPhones(Boolean checkNoError) {
        return this.getDataManager().fetchPhoneNumbers();
    }

    /**
     * End of the addPhone chain: renders the refreshed list and then collapses it with hideList.
     */
    private void onPhonesLoaded(List<AccountItem> list) {
        if (!this.isViewAttached()) return;
        this.displayPhones(list);
        getView().setLoading(false);
        getView().hideList();
    }

    private void onPhonesLoadFailed(Throwable throwable) {
        if (!this.isViewAttached()) return;

        getView().setLoading(false);
        getView().hideList();
        if (throwable instanceof ANError) this.handleApiError((ANError)throwable);
    }

    @Override
    public void removePhone(int accountId, int index, String number) {
        // The comparison with the stored default uses digits only, so formatting differences in
        // the number do not prevent a match.
        String digits = AppUtils.digitsOnly(number);

        if(getDataManager().getDefaultPhone().equals(digits)) {
            this.getView().showMessage("This is your default phone number, please select a different phone number.");
        } else{
            getView().setLoading(true);

            // The removal result is handled on the main thread because onPhoneRemoved touches the
            // view. The chain then moves back to io for the refetch, and the final list is
            // delivered on the ui scheduler.
            this.getCompositeDisposable().add(
                    this.getDataManager().removePhone(accountId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map((v) -> this.onPhoneRemoved(number, v))
                            .observeOn(Schedulers.io())
                            .concatMap(this::fetchPhonesAfterRemove)
                            .subscribeOn(this.getSchedulerProvider().io())
                            .observeOn(this.getSchedulerProvider().ui())
                            .subscribe(this::onPhonesRefreshed, this::onPhonesRefreshFailed)
            );
        }
    }

    @Override
    public void addPhone(int accountId,
                         int billAmount,
                         String nameOnCard,
                         String addressId,
                         String newPhoneNumber) {
        if(! isViewAttached()) return;

        getView().hideKeyboard();

        // Validation runs on the digits of addressId, which must be exactly 10 long. For example,
        // "(555) 010-0199" strips to 10 digits and passes. Those digits are what gets sent as the
        // phone.
        String phone = AppUtils.digitsOnly(addressId);
        if(phone.length() != 10) {
            getView().showMessage("Phone number entered is invalid.");
            return;
        } else {
            getView().setLoading(true);
            getView().hideDefaultPhoneLayout();

            // Defer postpones checkPhoneIsDefault, and its read of the stored default, until
            // subscription on io. nameOnCard is passed as addressPhoneIfAllowed's addressId
            // argument, together with the validated digits as phone.
            this.getCompositeDisposable().add(
                    Observable.defer(() ->
                                    this.checkPhoneIsDefault(newPhoneNumber))
                            .concatMap((result) -> addPhoneIfAllowed(
                                    accountId,
                                    nameOnCard,
                                    phone,
                                    result
                            ))
                            .observeOn(AndroidSchedulers.mainThread())
                            .map((x) -> onPhoneUpdateResult(newPhoneNumber,
                                    x))
                            .observeOn(Schedulers.io())
                            .concatMap(this::fetchPhones)
                            .subscribeOn(this.getSchedulerProvider().io())
                            .observeOn(this.getSchedulerProvider().ui())
                            .subscribe(this::onPhonesLoaded,
                                    this::onPhonesLoadFailed)
            );
        }
    }

    private static Boolean isNoErrorCheck(CardListResponse response) {
        return response.getError() == null;
    }

    /**
     * On TRUE, the digits of the chosen phone become the stored default and the position is
     * selected. On FALSE, the stored default is left unchanged. The list is refreshed in both
     * cases.
     */
    private void onDefaultPhoneSet(String phone, int position, Boolean result) {
        if(!isViewAttached())
            return;

        if(result) {
            String digits = AppUtils.digitsOnly(phone);
            getDataManager().setDefaultPhone(digits);
            getView().setSelectedPosition(position);
            getView().showSnackbarUntilDismissed("You have changed the default phone number to: " + phone + ".");
        } else {
            getView().showSnackbarUntilDismissed(R.string.cant_change_default_phone_during_active_session);
        }
        getView().notifyDataChanged();
    }

    /**
     * Runs on completion of setDefaultPhone, and this is the only place that chain clears the
     * loading state.
     */
    private void onSetDefaultFinished() {
        if(isViewAttached())
            getView().setLoading(false);
    }

    private void onSetDefaultFailed(Throwable e) {
        if(!isViewAttached())
            return;

        if (e instanceof ANError) {
            handleApiError((ANError) e);
        }
    }

    @Override
    public void setDefaultPhone(String phone, int position) {
        if(! isViewAttached())
            return;

        getView().setLoading(true);

        // The permission check queries accounts for the current stored default rather than the
        // phone being chosen, and each response is mapped to its no-error flag.
        getCompositeDisposable().add(
                getDataManager().fetchAccountsFor(
                        new CustomerPhone(getDataManager().getDefaultPhone()))
                        .map(PhonesPresenter::isNoError)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (b) -> onDefaultPhoneSet(phone, position, b),
                                (e) -> onSetDefaultFailed(e),
                                this::onSetDefaultFinished)

        );
    }
}
