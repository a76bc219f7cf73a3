/*
 * Stores the given presenter in SignInFragment.signInPresenter, replacing any presenter set there
 * before.
 */
package app.signin;

/**
 * Sets SignInFragment's injected presenter.
 */
public final class SignInFragmentInjector {
    public static void injectPresenter(SignInFragment instance, SignInPresenter<SignInMvpView> presenter) {
        instance.signInPresenter = presenter;
    }
}
