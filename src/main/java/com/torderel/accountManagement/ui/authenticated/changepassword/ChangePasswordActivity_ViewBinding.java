/*
 * Connects ChangePasswordActivity's annotated fields to the views in its layout. The constructor
 * finds each id under the source view, checks its type and writes it into the target. It also
 * gives the change-password button a debounced listener that calls onChangePasswordClick. unbind
 * undoes all of this once and then hands over to the base binding.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View changePasswordButtonView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so any layout change must keep these ids and types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.change_password_toolbar, "field 'toolbar'", Toolbar.class);
    target.cetOldPassword = Utils.findRequiredViewAsType(source, R.id.cet_old_password, "field 'cetOldPassword'", EditText.class);
    target.cetNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_new_password, "field 'cetNewPassword'", EditText.class);
    target.cetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.cet_confirm_password, "field 'cetConfirmPassword'", EditText.class);
    target.imageViewShowHideOldPWD = Utils.findRequiredViewAsType(source, R.id.imageView_show_hide_old_pwd, "field 'imageViewShowHideOldPWD'", ImageView.class);
    target.imageViewShowHideNewPWD = Utils.findRequiredViewAsType(source, R.id.imageView_show_hide_new_pwd, "field 'imageViewShowHideNewPWD'", ImageView.class);
    target.imageViewShowHideConformPWD = Utils.findRequiredViewAsType(source, R.id.imageView_show_hide_conform_pwd, "field 'imageViewShowHideConformPWD'", ImageView.class);
    target.cardOne = Utils.findRequiredViewAsType(source, R.id.changeCardOne, "field 'cardOne'", CardView.class);
    target.cardTwo = Utils.findRequiredViewAsType(source, R.id.changeCardTwo, "field 'cardTwo'", CardView.class);
    target.cardThree = Utils.findRequiredViewAsType(source, R.id.changeCardThree, "field 'cardThree'", CardView.class);
    target.cardFour = Utils.findRequiredViewAsType(source, R.id.changeCardFour, "field 'cardFour'", CardView.class);
    View view;
    // A single lookup serves both the button field and the click listener, and the description
    // string names both for the error message.
    target.button = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'button' and method 'onChangePasswordClick'"), R.id.btn_change_password, "field 'button'", Button.class);
    changePasswordButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts one
    // password-change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    target.mSvChangePassword = Utils.findRequiredViewAsType(source, R.id.sv_change_password, "field 'mSvChangePassword'", ScrollView.class);
    target.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", TextView.class);
    target.txtOldPassword = Utils.findRequiredViewAsType(source, R.id.txtOldPassword, "field 'txtOldPassword'", TextView.class);
    target.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.txtnewPassword, "field 'txtNewPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cetOldPassword = null;
    target.cetNewPassword = null;
    target.cetConfirmPassword = null;
    target.imageViewShowHideOldPWD = null;
    target.imageViewShowHideNewPWD = null;
    target.imageViewShowHideConformPWD = null;
    target.cardOne = null;
    target.cardTwo = null;
    target.cardThree = null;
    target.cardFour = null;
    target.button = null;
    target.mSvChangePassword = null;
    target.txtConfirmPassword = null;
    target.txtOldPassword = null;
    target.txtNewPassword = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
