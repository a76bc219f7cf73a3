/*
 * Sends a password reset request for an email address and tells the view the outcome.
 * requestPasswordReset validates the input, turns loading on and starts verifyEmail on the io
 * scheduler. The reply or error comes back on the ui scheduler to onResetResponse or onResetError,
 * and each path turns loading off.
 */
package app.support;

import io.reactivex.disposables.CompositeDisposable;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import app.datasource.DataManager;
import app.datasource.GenericPasswordResponse;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;

public class ForgotPasswordPresenterImpl<V extends ForgotPasswordView> extends FeedbackPresenter<V> implements ForgotPasswordPresenter<V> {

    public ForgotPasswordPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) { super(dataManager, schedulerProvider, compositeDisposable);}

    private void onResetResponse(GenericPasswordResponse response) {
        // Only a successful response shows the sent notice; a failed one just ends loading, with
        // no message from here.
        if (response.isSuccess()) {
            getView().showResetSent();
        }

        getView().setLoading(false);
    }

    private void onResetError(Throwable error) {
        // Skips every view call once the view is detached; only an ANError reaches handleApiError.
        if (!isViewAttached()) {
            return;
        }

        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    @Override
    public void requestPasswordReset(String email) {
        // Only the exact empty string is rejected, before loading starts; a blank such as " " is
        // still sent.
        if (email.equals("")) {
            getView().showErrorResource(R.string.forgot_password_empty_email);
            return;
        }

        getView().setLoading(true);

        getCompositeDisposable().add(getDataManager().verifyEmail(email)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onResetResponse, this::onResetError));
    }
}
