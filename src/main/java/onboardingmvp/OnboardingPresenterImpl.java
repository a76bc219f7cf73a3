/*
 * Handles a skip from the onboarding pages. The skip is recorded in the data manager first, and
 * then the attached view, if any, is told to close.
 */
package onboardingmvp;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Ends the onboarding; it counts as shown from then on.
 */
public class OnboardingPresenterImpl<V extends OnboardingView> extends FeedbackPresenter<V> implements OnboardingPresenter<V> {

    public OnboardingPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onSkipRequested() {
        // Stored even with no view attached, so the onboarding is not shown again.
        getDataManager().setOnboardingShown(true);
        if (isViewAttached()) {
            getView().closeOnboarding();
        }
    }
}
