/*
 * Fills MainActivity's view fields from an inflated layout, hooks up two retry buttons, and undoes
 * all of it on unbind. The constructor lets the base binding run first, then looks up each
 * required view by id, so a missing id fails at bind time rather than later. Both retry buttons
 * call the same onRetryServerApiCall on the activity. The clicked views are kept in fields only so
 * that unbind can detach their listeners.
 */
package com.torderel.accountManagement.ui.authenticated.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Held so unbind can remove the listener, since the activity has no field for this button.
   */
  private View viewRetryServerApiCall;

  private View viewRetryNetworkConnection;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nvUser = Utils.findRequiredViewAsType(source, R.id.nv_user, "field 'nvUser'", NavigationView.class);
    target.nvParking = Utils.findRequiredViewAsType(source, R.id.nv_parking, "field 'nvParking'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'drawerLayout'", DrawerLayout.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tvAppTitle'", TextView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_server_api_call, "method 'onRetryServerApiCall'");
    viewRetryServerApiCall = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap runs one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryServerApiCall();
      }
    });
    // The network-retry button also calls onRetryServerApiCall. The description string only
    // appears in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_retry_network_connection, "method 'onRetryServerApiCall'");
    viewRetryNetworkConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryServerApiCall();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbind runs once, and a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvUser = null;
    target.nvParking = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.tvAppVersion = null;
    target.tvAppTitle = null;
    target.llProgressBar = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity.
    viewRetryServerApiCall.setOnClickListener(null);
    viewRetryServerApiCall = null;
    viewRetryNetworkConnection.setOnClickListener(null);
    viewRetryNetworkConnection = null;

    // The base binding clears its own fields last, after this subclass.
    super.unbind();
  }
}
