/*
 * View contract that adds a success callback for a completed password reset.
 */
package app.password.reset;

import app.feedback.MvpView;

public interface ForgotPasswordView extends MvpView {
    void showResetSuccess();
}
