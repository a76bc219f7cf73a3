/*
 * Connects the six views of the welcome layout to the fragment's fields and later clears them. The
 * constructor looks up each id in the inflated root and assigns it with a type check. If a view is
 * missing or of another type it fails, and the quoted field description goes into the error.
 * unbind nulls all six fields and drops the target.
 */
package com.torderel.accountManagement.ui.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.btn_sign_in_server = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btn_sign_in_server'", Button.class);
    target.btn_show_vpm_webview = Utils.findRequiredViewAsType(source, R.id.btn_vpn, "field 'btn_show_vpm_webview'", Button.class);
    target.btnShowCreateAccount = Utils.findRequiredViewAsType(source, R.id.btn_create_account, "field 'btnShowCreateAccount'", Button.class);
    target.signInImageView = Utils.findRequiredViewAsType(source, R.id.img_sign_in, "field 'signInImageView'", ImageView.class);
    target.createAccountImageView = Utils.findRequiredViewAsType(source, R.id.img_create_account, "field 'createAccountImageView'", ImageView.class);
    target.vpnImageView = Utils.findRequiredViewAsType(source, R.id.img_vpn, "field 'vpnImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // Because the check comes before clearing, a second unbind throws instead of quietly nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sign_in_server = null;
    target.btn_show_vpm_webview = null;
    target.btnShowCreateAccount = null;
    target.signInImageView = null;
    target.createAccountImageView = null;
    target.vpnImageView = null;
  }
}
