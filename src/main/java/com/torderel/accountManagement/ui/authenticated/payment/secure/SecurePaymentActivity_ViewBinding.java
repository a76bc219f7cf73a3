/*
 * Assigns the payment screen's four view fields from layout views by id and clears them on unbind.
 * The title, WebView and toolbar use findRequiredViewAsType, which fails on a missing or wrongly
 * typed view. The progress layout uses findOptionalViewAsType and may stay null.
 */
package com.torderel.accountManagement.ui.authenticated.payment.secure;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class SecurePaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurePaymentActivity activity;

  public SecurePaymentActivity_ViewBinding(SecurePaymentActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.tvSecurePaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_secure_payment_title, "field 'tvSecurePaymentTitle'", TextView.class);
    activity.wvAccountFunds = Utils.findRequiredViewAsType(source, R.id.wv_account_funds, "field 'wvAccountFunds'", WebView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_secure_payment, "field 'toolbar'", Toolbar.class);
    activity.llProgressBar = Utils.findOptionalViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecurePaymentActivity activity = this.activity;
    // A second unbind throws, because activity is nulled first. The base binding is released last.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvSecurePaymentTitle = null;
    activity.wvAccountFunds = null;
    activity.toolbar = null;
    activity.llProgressBar = null;

    super.unbind();
  }
}
