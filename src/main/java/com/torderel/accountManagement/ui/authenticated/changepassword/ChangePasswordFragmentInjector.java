/*
 * Stores a supplied PasswordFormPresenter in a ChangePasswordFragment's package-visible presenter
 * field, with no checks or other side effects.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;

public final class ChangePasswordFragmentInjector {
  public static void injectPresenter(ChangePasswordFragment target, PasswordFormPresenter<PasswordFormView> presenter) {
    target.presenter = presenter;
  }
}
