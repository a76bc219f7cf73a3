/*
 * Assigns the presenter to the activity's package-private field, which only works from this
 * package.
 */
package com.torderel.accountManagement.ui.unauthenticated.onboarding;

import onboardingmvp.OnboardingPresenter;
import onboardingmvp.OnboardingView;

public final class OnboardingPresenterInjector {
  public static void setPresenter(OnboardingActivity target,
      OnboardingPresenter<OnboardingView> presenter) {
    target.presenter = presenter;
  }
}
