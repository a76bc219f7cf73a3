/*
 * Connects a ChangePasswordFragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id under the given root and
 * assigns it to the matching field. unbind reverses this by clearing every field. Construction
 * comes first, and unbind may run only once per instance.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ChangePasswordFragment target;

    public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
        this.target = target;

        // Each lookup needs the id to exist under source and the view to be of the given class,
        // otherwise ButterKnife throws with the quoted field name in the message; the toolbar here
        // uses change_password_toolbar, not the plain toolbar id.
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
        target.button = Utils.findRequiredViewAsType(source, R.id.btn_change_password, "field 'button'", Button.class);
        target.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'txtConfirmPassword'", TextView.class);
        target.txtOldPassword = Utils.findRequiredViewAsType(source, R.id.txtOldPassword, "field 'txtOldPassword'", TextView.class);
        // The layout id is spelled txtnewPassword with a lowercase n, while the field is
        // txtNewPassword.
        target.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.txtnewPassword, "field 'txtNewPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the instance field before nulling the views, so
        // a second call finds null and throws instead of running twice.
        ChangePasswordFragment target = this.target;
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
        target.txtConfirmPassword = null;
        target.txtOldPassword = null;
        target.txtNewPassword = null;
    }
}
