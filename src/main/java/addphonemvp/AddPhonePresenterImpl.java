/*
 * Checks the form first and writes any failure into the error labels the caller passes in; only
 * valid input reaches the data manager, on the io scheduler. Success records the default phone and
 * reports through the view's dialog, while failure ends loading and passes network errors to
 * handleApiError.
 */
package addphonemvp;

import android.view.View;
import android.widget.TextView;

import com.androidnetworking.error.ANError;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Adds a phone to the account. The first phone also becomes the default phone.
 */
public class AddPhonePresenterImpl<V extends AddPhoneView> extends FeedbackPresenter<V> implements AddPhonePresenter<V> {

    public AddPhonePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void addPhone(String nickname, String phoneNumber, TextView nicknameError, TextView phoneNumberError) {
        // The checks run in order and stop at the first failure, so an empty nickname leaves the
        // phone check unrun; they also run when no view is attached.
        if (nickname.trim().isEmpty()) {
            nicknameError.setText("Please enter a nickname.");
            nicknameError.setVisibility(View.VISIBLE);
            return;
        }
        String digits = AppUtils.digitsOnly(phoneNumber);
        // The digit string must be exactly 10 characters long, so 9 or 11 digits are rejected.
        if (digits.length() != 10) {
            phoneNumberError.setText("Phone number entered is invalid.");
            phoneNumberError.setVisibility(View.VISIBLE);
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .addPhoneNumber(nickname.trim(), digits)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(phone -> onPhoneAdded(digits), this::onAddError));
    }

    private void onPhoneAdded(String digits) {
        String defaultPhone = getDataManager().getDefaultPhone();
        // This runs before the attach check, so the first phone becomes the default even if the
        // screen is gone, and a stored non-empty default is kept.
        if (defaultPhone == null || defaultPhone.isEmpty()) {
            getDataManager().setDefaultPhone(digits);
        }
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        getView().showErrorDialog("The following phone number: " + AppUtils.formatNationalPhone(digits)
                + " was added successfully.");
    }

    private void onAddError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
