/*
 * Contract for a presenter that starts a password reset for one email address.
 */
package app.password.reset;

import app.feedback.MvpPresenter;

public interface ForgotPasswordPresenter<V extends ForgotPasswordView> extends MvpPresenter<V> {
    void resetPassword(String email);
}
