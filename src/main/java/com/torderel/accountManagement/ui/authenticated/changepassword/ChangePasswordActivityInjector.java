/*
 * Hands a ready-made PasswordFormPresenter to a ChangePasswordActivity by writing it straight into
 * the activity's package-visible presenter field.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;

public final class ChangePasswordActivityInjector {
    public static void injectPresenter(ChangePasswordActivity target, PasswordFormPresenter<PasswordFormView> presenter) {
        target.presenter = presenter;
    }
}
