/*
 * View callbacks that the change-password presenter invokes after a successful change.
 */
package app.changepassword;

import app.feedback.MvpView;

public interface PasswordFormView extends MvpView {

    void showSuccessMessage();

    void showPasswordChanged();
}
