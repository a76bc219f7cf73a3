/*
 * Presenter for a profile screen that loads the user's profile into a ProfileView and saves edits
 * after local validation. Both operations run the DataManager call on the io scheduler, deliver
 * results on the ui scheduler, and add the subscription to the CompositeDisposable from
 * FeedbackPresenter. A successful save also copies the returned names and email into the
 * DataManager's current-user fields and stored credentials.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;

import android.view.View;
import android.widget.TextView;

import app.auth.model.Credentials;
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
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateProfile(String firstName, final String lastName,
                              final String userEmail, boolean marketingOptIn,
                              final TextView firstNameErrorView,
                              final TextView lastNameErrorView) {

        // Checks run in a fixed order: first name, last name, empty email, then email format. Only
        // the first failure is reported, so empty first and last names show just the first-name
        // error. Each failure returns before loading is turned on. The strings must be non-null,
        // because isEmpty is called on them directly.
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

        // Unlike the name checks, email errors go through the view's showErrorResource rather than
        // an inline TextView.
        if (userEmail.isEmpty()) {
            getView().showErrorResource(R.string.empty_userEmail);
            return;
        }

        // This check is reached only for a non-empty email, so the empty case keeps its own
        // message.
        if (!AppUtils.isValidEmail(userEmail)) {
            getView().showErrorResource(R.string.invalid_email);
            return;
        }
        // Loading is switched on only once all checks pass, so a rejected form never leaves a
        // spinner showing.
        getView().setLoading(true);

        ProfileUpdateRequest updateReq =
                new ProfileUpdateRequest(firstName, lastName, "", "",
                        userEmail, marketingOptIn);
        getCompositeDisposable().add(getDataManager().saveProfile(updateReq)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(profile -> {
                            getView().hideKeyboard();
                            // A null profile skips the local updates and the success message, but
                            // loading is still cleared below.
                            if (profile != null) {
                                getDataManager().setCurrentUserFirstName(profile.getFirstName());
                                getDataManager().setCurrentUserLastName(profile.getLastName());
                                getDataManager().setCurrentUserEmail(profile.getEmail());
                                // The new email is written both to the current-user field and to
                                // the stored user credentials, which the re-login reads.
                                Credentials credentials = getDataManager().getUserCredentials();
                                credentials.setEmail(profile.getEmail());
                                getDataManager().setUserCredentials(credentials);
                                getView().showSaveSuccess();
                            }
                            getView().setLoading(false);
                        },
                        throwable -> {
                            // If the view has detached, the error is dropped without touching the
                            // view.
                            if (!isViewAttached())
                                return;

                            getView().setLoading(false);
                            getView().hideKeyboard();

                            // Only ANError reaches handleApiError; any other throwable just clears
                            // loading and hides the keyboard, with no message shown.
                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }));
    }

    @Override
    public void loadProfile() {
        getView().setLoading(true);
        // The fetched profile fills four view fields, and loading is cleared only after all four
        // are set.
        getCompositeDisposable().add(getDataManager().fetchUserProfile()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(profile -> {
                            // Unlike the save path, this success callback has no null check on
                            // profile.
                            getView().showFirstName(profile.getFirstName());
                            getView().showLastName(profile.getLastName());
                            getView().showEmail(profile.getEmail());
                            getView().setMarketingOptIn(profile.isMarketingOptIn());
                            getView().setLoading(false);
                        },
                        throwable -> {
                            if (!isViewAttached())
                                return;

                            // Unlike updateProfile, this error path does not call hideKeyboard.
                            getView().setLoading(false);

                            // As in updateProfile, a failure that is not an ANError ends silently,
                            // apart from the loading state being cleared.
                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }));
    }
}
