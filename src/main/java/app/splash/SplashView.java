package app.splash;

import app.feedback.MvpView;

/**
 * The splash screen's routes: each one opens the next screen of the start-up flow.
 */
public interface SplashView extends MvpView {
    void navigateToRpp();

    void navigateToCreateGarvaLinAccount();

    void showAlert();

    void navigateToModuleSelector();

    void navigateToLogin();

    void navigateToChangePassword();

    void navigateToOnboarding();

    void navigateToMain();
}
