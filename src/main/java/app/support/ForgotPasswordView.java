/*
 * View callback shown once a password reset request reports success.
 */
package app.support;

import app.feedback.MvpView;

public interface ForgotPasswordView extends MvpView {

    void showResetSent();
}
