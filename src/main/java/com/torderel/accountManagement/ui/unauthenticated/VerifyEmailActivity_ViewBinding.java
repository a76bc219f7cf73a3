/*
 * Binds VerifyEmailActivity's toolbar and email field, and wires the request button to
 * onRequestResetPasswordClick through a DebouncingOnClickListener, which drops repeat clicks that
 * arrive in quick succession. unbind clears the fields and removes the listener before calling the
 * base unbind. A second unbind throws, because the first one clears target.
 */
package com.torderel.accountManagement.ui.unauthenticated;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class VerifyEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifyEmailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View resetPasswordButton;
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.verify_email_toolbar, "field 'toolbar'", Toolbar.class);
    target.cetResendVerifyEmail = Utils.findRequiredViewAsType(source, R.id.btn_show_verify_email, "field 'cetResendVerifyEmail'", EditText.class);

    // Throws if the button is missing from the layout; its message names the handler method.
    resetPasswordButton = Utils.findRequiredView(source, R.id.btn_request_reset_password, "method 'onRequestResetPasswordClick'");
    resetPasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRequestResetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cetResendVerifyEmail = null;

    // Removing the listener stops the button from holding a reference back to the activity through
    // the anonymous listener.
    resetPasswordButton.setOnClickListener(null);
    resetPasswordButton = null;

    super.unbind();
  }
}
