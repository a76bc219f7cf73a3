/*
 * Contract the onboarding screens call to end the onboarding early.
 */
package onboardingmvp;

import app.feedback.MvpPresenter;

public interface OnboardingPresenter<V extends OnboardingView> extends MvpPresenter<V> {
    void onSkipRequested();
}
