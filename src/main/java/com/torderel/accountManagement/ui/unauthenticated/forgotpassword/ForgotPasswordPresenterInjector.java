/*
 * Assigns the presenter to the activity's package-private field, which only works from this
 * package.
 */
package com.torderel.accountManagement.ui.unauthenticated.forgotpassword;

import app.password.reset.ForgotPasswordPresenter;
import app.password.reset.ForgotPasswordView;

public final class ForgotPasswordPresenterInjector {
  public static void setPresenter(ForgotPasswordActivity target,
      ForgotPasswordPresenter<ForgotPasswordView> presenter) {
    target.presenter = presenter;
  }
}
