/*
 * Sets the two presenters that ChangePasswordResumeApp uses in onCreate, writing each straight
 * into a package-visible field; both must be set before onCreate calls attachView.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;
import app.support.HelpPresenter;
import app.support.HelpView;

public final class ChangePasswordResumeAppInjector {
    public static void injectPresenter(
            ChangePasswordResumeApp target, PasswordFormPresenter<PasswordFormView> presenter) {
        target.presenter = presenter;
    }

    public static void injectNavigationPresenter(
            ChangePasswordResumeApp target, HelpPresenter<HelpView> presenter) {
        target.navigationPresenter = presenter;
    }
}
