package app.signin;

import app.feedback.MvpView;

/**
 * Outcomes of a sign-in: back to the start-up routing, or on to the change-password form.
 */
public interface SignInMvpView extends MvpView {
    void onChangePassword();

    void onInfoClick();

    void onBackClicked();
}
