package app.presenter;

import android.view.View;
import android.widget.TextView;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.model.ProfileUpdateRequest;
import app.rx.SchedulerProvider;
import app.util.AppUtils;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

public class ProfilePresenterImpl<V extends ProfileView> extends FeedbackPresenter<V>
        implements ProfilePresenter<V> {

    public ProfilePresenterImpl(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                fb.a_2 compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateProfile(String firstName, final String lastName,
                              final String userEmail, boolean marketingOptIn,
                              final TextView firstNameErrorView,
                              final TextView lastNameErrorView) {

        // Checks run in order and the first failure returns, so only one error shows at a time. A
        // name made only of whitespace passes this check, and a null argument throws.
        if (firstName.isEmpty()) {
            firstNameErrorView.setText(R.string.empty_first_name);
            firstNameErrorView.setVisibility(View.VISIBLE);
            return;
        }

        if (lastName.isEmpty()) {
            lastNameErrorView.setText(R.string.empty_last_name);
            lastNameErrorView.setVisibility(View.VISIBLE);
            return;
        }

        if (userEmail.isEmpty()) {
            getMvpView().showErrorResource(R.string.empty_userEmail);
            return;
        }

        if (!AppUtils.isValidEmail(userEmail)) {
            getMvpView().showErrorResource(R.string.invalid_email);
            return;
        }
        // Loading is switched on only after every check passes, so failed validation never shows
        // it.
        getMvpView().setLoading(true);

        // The two middle fields are always sent as empty strings.
        ProfileUpdateRequest updateReq =
                new ProfileUpdateRequest(firstName, lastName, "", "",
                        userEmail, marketingOptIn);
        getCompositeDisposable().b(getDataManager().fetchAccountSummary(updateReq)
                .P(getSchedulerProvider().io())
                .C(getSchedulerProvider().ui())
                .L(profile -> {
                            // The dialog is hidden and loading cleared even when profile is null.
                            // In that case the stored user data stays unchanged and no success
                            // message is shown.
                            getMvpView().hideDialog();
                            if (profile != null) {
                                getDataManager().setCurrentUserFirstName(profile.getFirstName());
                                getDataManager().setCurrentUserLastName(profile.getLastName());
                                getDataManager().setCurrentUserEmail(profile.getEmail());
                                // The new email is written both to the current-user field and to
                                // the user credentials object.
                                getDataManager().getUserCredentials().setEmail(profile.getEmail());
                                getMvpView().showSaveSuccess();
                            }
                            getMvpView().setLoading(false);
                        },
                        throwable -> {
                            // Only an ANError reaches handleApiError. Any other throwable just
                            // clears loading and the dialog.
                            if (!isViewAttached())
                                return;

                            getMvpView().setLoading(false);
                            getMvpView().hideDialog();

                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }));
    }

    @Override
    public void loadProfile() {
        getMvpView().setLoading(true);
        getCompositeDisposable().b(getDataManager().fetchUserProfile()
                .P(getSchedulerProvider().io())
                .C(getSchedulerProvider().ui())
                .L(profile -> {
                            getMvpView().showFirstName(profile.getFirstName());
                            getMvpView().showLastName(profile.getLastName());
                            getMvpView().showEmail(profile.getEmail());
                            getMvpView().setMarketingOptIn(profile.isMarketingOptIn());
                            getMvpView().setLoading(false);
                        },
                        throwable -> {
                            if (!isViewAttached())
                                return;

                            // Unlike updateProfile, this error path does not call hideDialog.
                            getMvpView().setLoading(false);

                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }));
    }
}
