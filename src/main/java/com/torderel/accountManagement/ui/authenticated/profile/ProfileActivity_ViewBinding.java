/*
 * Connects ProfileActivity to its layout. It finds each required view under the root, assigns the
 * activity's fields, and attaches debouncing click listeners that call the three button handlers.
 * The update button is both a field and a click target, so it is looked up once and then cast.
 * unbind nulls the activity fields, removes the three listeners, clears its own references, and
 * then defers to the base binding. Calling unbind a second time throws.
 */
package com.torderel.accountManagement.ui.authenticated.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, and that null marks the bindings as already released.
   */
  private ProfileActivity target;

  /**
   * This button view and the next two are kept only so unbind can detach their listeners.
   */
  private View updateProfileButton;

  private View showChangePasswordButton;

  private View closeAccountButton;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.cetProfileFirstName = Utils.findRequiredViewAsType(source, R.id.cet_profile_first_name, "field 'cetProfileFirstName'", EditText.class);
    target.cetProfileLastName = Utils.findRequiredViewAsType(source, R.id.cet_profile_last_name, "field 'cetProfileLastName'", EditText.class);
    target.cetProfileEmail = Utils.findRequiredViewAsType(source, R.id.cet_profile_email, "field 'cetProfileEmail'", EditText.class);
    target.chkbxOptIn = Utils.findRequiredViewAsType(source, R.id.chkbx_opt_in, "field 'chkbxOptIn'", CheckBox.class);
    target.txtErrorLastName = Utils.findRequiredViewAsType(source, R.id.txtProfileLastName, "field 'txtErrorLastName'", TextView.class);
    target.txtErrorFirstName = Utils.findRequiredViewAsType(source, R.id.txtProfileFirstName, "field 'txtErrorFirstName'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // error messages.
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "field 'updatProfile' and method 'onUpdateProfileClick'");
    // castView fails if the view found is not a Button.
    target.updatProfile = Utils.castView(view, R.id.btn_update_profile, "field 'updatProfile'", Button.class);
    updateProfileButton = view;
    // The debouncing listener drops taps that arrive while an earlier tap is pending, which limits
    // duplicate update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_change_password, "method 'onShowChangePasswordClick'");
    showChangePasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_account, "method 'onCloseAccountClick'");
    closeAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cetProfileFirstName = null;
    target.cetProfileLastName = null;
    target.cetProfileEmail = null;
    target.chkbxOptIn = null;
    target.txtErrorLastName = null;
    target.txtErrorFirstName = null;
    target.updatProfile = null;

    // Each anonymous listener captures the activity, so the listeners are removed to stop the
    // button views from holding it.
    updateProfileButton.setOnClickListener(null);
    updateProfileButton = null;
    showChangePasswordButton.setOnClickListener(null);
    showChangePasswordButton = null;
    closeAccountButton.setOnClickListener(null);
    closeAccountButton = null;

    // Base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
