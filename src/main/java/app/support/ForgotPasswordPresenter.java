/*
 * Contract for starting a password reset request for an email address.
 */
package app.support;

import app.feedback.MvpPresenter;

public interface ForgotPasswordPresenter<V extends ForgotPasswordView> extends MvpPresenter<V> {

    void requestPasswordReset(String email);
}
