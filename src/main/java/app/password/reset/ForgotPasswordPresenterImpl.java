/*
 * Validates an email, shows a loading state, and asks the DataManager to reset the password. The
 * request runs on the io scheduler and its result is delivered on the ui scheduler. Success shows
 * a confirmation, API errors go to the shared error handling, and the subscription is tracked in
 * the shared CompositeDisposable.
 */
package app.password.reset;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import app.password.model.ResetResult;

import app.feedback.FeedbackPresenter;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

public class ForgotPasswordPresenterImpl<V extends ForgotPasswordView> extends FeedbackPresenter<V> implements ForgotPasswordPresenter<V> {

    public ForgotPasswordPresenterImpl(DataManager dataManager,
                                       SchedulerProvider schedulerProvider,
                                       CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * When the result is not successful, nothing is shown; only the loading state is cleared.
     */
    private void onResetResult(ResetResult resetResult) {
        if(resetResult.isSuccess()) {
            getView().showResetSuccess();
        }

        getView().setLoading(false);
    }

    /**
     * Errors that are not ANError only clear the loading indicator and show no message.
     */
    private void onResetFailed(Throwable throwable) {
        if (!this.isViewAttached())
            return;

        getView().setLoading(false);

        if (throwable instanceof ANError)
            this.handleApiError((ANError) throwable);
    }

    @Override
    public void resetPassword(String email) {
        // Only the exact empty string is rejected, so an address of spaces still goes to the
        // server.
        if(email.equals("")) {
            getView().showErrorResource(R.string.forgot_password_empty_email);
            return;
        }
        getView().setLoading(true);
        // Adding the subscription to the CompositeDisposable lets clearing that container cancel
        // an in-flight request.
        this.getCompositeDisposable().add(getDataManager().resetPassword(email)
                .subscribeOn(this.getSchedulerProvider().io())
                .observeOn(this.getSchedulerProvider().ui())
                .subscribe(this::onResetResult, this::onResetFailed));
    }

}
