/*
 * Binds and unbinds the view fields of ChangePasswordResumeApp on top of the base activity's own
 * binding. The constructor first lets BaseActivity_ViewBinding bind the base fields, then looks up
 * seventeen views by id under the given root and stores them on the target. unbind nulls those
 * seventeen fields and then hands off to the base unbind. ButterKnife.bind(this) in the activity's
 * onCreate creates it, and the resulting Unbinder goes to setUnbinder.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class ChangePasswordResumeApp_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept separate from the base class's own target reference; it is null after unbind, which marks
   * the bindings as cleared.
   */
  private ChangePasswordResumeApp target3;

  public ChangePasswordResumeApp_ViewBinding(ChangePasswordResumeApp target3, View source) {
    // Base fields are bound before this class's fields, so a missing base view fails before any of
    // these lookups run.
    super(target3, source);
    this.target3 = target3;

    // Each lookup throws if the id is missing under source or the view has another type; the ids
    // must match activity_channge_password_resume_app, which onCreate inflates before binding.
    target3.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target3.cetOldPassword = Utils.findRequiredViewAsType(source, R.id.cet_old_password, "field 'cetOldPassword'", EditText.class);
    target3.cetNewPassword = Utils.findRequiredViewAsType(source, R.id.cet_new_password, "field 'cetNewPassword'", EditText.class);
    target3.cetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.cet_confirm_password, "field 'cetConfirmPassword'", EditText.class);
    target3.tvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tvAppTitle'", TextView.class);
    target3.imageViewShowHideOldPWD = Utils.findRequiredViewAsType(source, R.id.imageView_show_hide_old_pwd, "field 'imageViewShowHideOldPWD'", ImageView.class);
    target3.imageViewShowHideNewPWD = Utils.findRequiredViewAsType(source, R.id.imageView_show_hide_new_pwd, "field 'imageViewShowHideNewPWD'", ImageView.class);
    target3.imageViewShowHideConformPWD = Utils.findRequiredViewAsType(source, R.id.imageView_show_hide_conform_pwd, "field 'imageViewShowHideConformPWD'", ImageView.class);
    target3.cardOne = Utils.findRequiredViewAsType(source, R.id.changeCardOne, "field 'cardOne'", CardView.class);
    target3.cardTwo = Utils.findRequiredViewAsType(source, R.id.changeCardTwo, "field 'cardTwo'", CardView.class);
    target3.cardThree = Utils.findRequiredViewAsType(source, R.id.changeCardThree, "field 'cardThree'", CardView.class);
    target3.cardFour = Utils.findRequiredViewAsType(source, R.id.changeCardFour, "field 'cardFour'", CardView.class);
    target3.button = Utils.findRequiredViewAsType(source, R.id.btn_change_password, "field 'button'", Button.class);
    target3.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", TextView.class);
    target3.txtOldPassword = Utils.findRequiredViewAsType(source, R.id.txtOldPassword, "field 'txtOldPassword'", TextView.class);
    target3.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.txtnewPassword, "field 'txtNewPassword'", TextView.class);
    target3.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_logins, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    // Clears this class's reference first, so a second unbind throws here before either this class
    // or the base touches the fields again.
    ChangePasswordResumeApp target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.toolbar = null;
    target3.cetOldPassword = null;
    target3.cetNewPassword = null;
    target3.cetConfirmPassword = null;
    target3.tvAppTitle = null;
    target3.imageViewShowHideOldPWD = null;
    target3.imageViewShowHideNewPWD = null;
    target3.imageViewShowHideConformPWD = null;
    target3.cardOne = null;
    target3.cardTwo = null;
    target3.cardThree = null;
    target3.cardFour = null;
    target3.button = null;
    target3.txtConfirmPassword = null;
    target3.txtOldPassword = null;
    target3.txtNewPassword = null;
    target3.drawerLayout = null;

    // Base fields are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
