/*
 * Wires the forgot-password activity's toolbar, email field and reset button by id, and reverses
 * that on unbind. The constructor fills the activity's fields and gives the button a debounced
 * click listener. unbind clears them, then lets the base binding clear its own.
 */
package com.torderel.accountManagement.ui.unauthenticated.forgotpassword;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and setting it to null marks the binding as cleared.
   */
  private ForgotPasswordActivity target;

  private View viewRequestResetPassword;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.forgot_password_toolbar, "field 'toolbar'", Toolbar.class);
    target.cetForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.cet_forgot_password_email, "field 'cetForgotPasswordEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_request_reset_password, "method 'onRequestResetPasswordClick'");
    viewRequestResetPassword = view;
    // The debouncing listener drops rapid repeat taps, so one press sends a single reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestResetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cetForgotPasswordEmail = null;

    viewRequestResetPassword.setOnClickListener(null);
    viewRequestResetPassword = null;

    super.unbind();
  }
}
