package app.password.reset;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import app.password.model.ResetResult;

import app.feedback.FeedbackPresenter;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;
import fb.a_2;

/**
 * Requests a password reset for an email and reports the outcome to the view.
 */
public class ForgotPasswordPresenterImpl<V extends ForgotPasswordView> extends FeedbackPresenter<V> implements ForgotPasswordPresenter<V> {

    public ForgotPasswordPresenterImpl(DataManager dataManager,
                                       SchedulerProvider schedulerProvider,
                                       a_2 compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onResetResult(ResetResult resetResult) {
        // A result that is not a success shows nothing; only the loading state is cleared.
        if(resetResult.isSuccess()) {
            getContext().showResetSuccess();
        }

        getContext().setLoading(false);
    }

    private void onResetFailed(Throwable throwable) {
        if (!this.isViewAttached())
            return;

        getContext().setLoading(false);

        // Errors other than ANError only clear the loading state.
        if (throwable instanceof ANError)
            this.handleApiError((ANError) throwable);
    }

    @Override
    public void resetPassword(String email) {
        // An empty email shows an error resource and sends no request.
        if(email.equals("")) {
            getContext().showErrorResource(R.string.forgot_password_empty_email);
            return;
        }
        getContext().setLoading(true);
        this.getCompositeDisposable().b(getDataManager().fetchAccountHolder(email)
                .P(this.getSchedulerProvider().io())
                .C(this.getSchedulerProvider().ui())
                .L(this::onResetResult, this::onResetFailed));
    }

}
