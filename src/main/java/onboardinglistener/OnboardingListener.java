package onboardinglistener;

/**
 * Skip requests from the onboarding pages to their host.
 */
public interface OnboardingListener {
    void onSkipRequested();
}
