/*
 * Contract that a password form view uses: three boolean strength checks on a password string, and
 * one call that validates the form fields, writes errors into the given TextViews and starts the
 * change.
 */
package app.changepassword;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface PasswordFormPresenter<V extends PasswordFormView> extends MvpPresenter<V> {

    boolean containsDigit(String password);

    boolean hasMixedCase(String password);

    boolean containsSpecialCharacter(String password);

    void validateAndChangePassword(String oldPassword, String newPassword, String confirmPassword,
                                   boolean rememberPassword, TextView confirmPasswordError,
                                   TextView oldPasswordError, TextView newPasswordError);
}
