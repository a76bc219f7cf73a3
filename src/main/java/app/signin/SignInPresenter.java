package app.signin;

import app.feedback.MvpPresenter;

public interface SignInPresenter<V extends SignInMvpView> extends MvpPresenter<V> {
    /**
     * Signs in with the email and password as typed.
     */
    void login(String email, String password);
}
