/*
 * Resolves LoginActivity's two navigation views, drawer layout, toolbar and two labels by id and
 * type, after the base binding has run, and nulls them on unbind before delegating to the base
 * unbind. Because unbind clears target on the first call, a second call throws
 * IllegalStateException.
 */
package com.torderel.accountManagement.ui.unauthenticated;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.navigation.NavigationView;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The base class binds its own fields first, so subclass lookups follow the base ones.
    super(target, source);
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has the wrong view type.
    target.nvUser = Utils.findRequiredViewAsType(source, R.id.nv_user, "field 'nvUser'", NavigationView.class);
    target.nvParking = Utils.findRequiredViewAsType(source, R.id.nv_parking, "field 'nvParking'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_login, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tvAppTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvUser = null;
    target.nvParking = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.tvAppVersion = null;
    target.tvAppTitle = null;

    // The base unbind runs only after this class has cleared its own fields.
    super.unbind();
  }
}
