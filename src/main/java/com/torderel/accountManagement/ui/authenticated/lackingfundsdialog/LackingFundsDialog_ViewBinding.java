/*
 * Connects LackingFundsDialog's description field and both buttons to the inflated layout: btn_ok
 * calls onOkClick and btn_go_to_add_funds calls onShowAddFundsClick. Each button is kept in a
 * field so that unbind can remove its listener. unbind also nulls the description field and
 * rejects a second call.
 */
package com.torderel.accountManagement.ui.authenticated.lackingfundsdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class LackingFundsDialog_ViewBinding implements Unbinder {
  private LackingFundsDialog target;

  private View okButton;

  private View addFundsButton;

  public LackingFundsDialog_ViewBinding(final LackingFundsDialog target, View source) {
    this.target = target;

    // The local view is reused for both buttons, so the okButton and addFundsButton fields are
    // what keep each one for unbind.
    View view;
    target.mTvInsufficientFundsDescription = Utils.findRequiredViewAsType(source, R.id.tv_insufficient_funds_description, "field 'mTvInsufficientFundsDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    okButton = view;
    // The debounced listener drops rapid repeat taps, so one press reaches the presenter or the
    // host once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_add_funds, "method 'onShowAddFundsClick'");
    addFundsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAddFundsClick();
      }
    });
  }

  @Override
  public void unbind() {
    LackingFundsDialog target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInsufficientFundsDescription = null;

    okButton.setOnClickListener(null);
    okButton = null;
    addFundsButton.setOnClickListener(null);
    addFundsButton = null;
  }
}
