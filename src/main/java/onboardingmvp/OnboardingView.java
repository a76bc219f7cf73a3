/*
 * Callback the onboarding presenter uses to close the onboarding screen.
 */
package onboardingmvp;

import app.feedback.MvpView;

public interface OnboardingView extends MvpView {
    void closeOnboarding();
}
