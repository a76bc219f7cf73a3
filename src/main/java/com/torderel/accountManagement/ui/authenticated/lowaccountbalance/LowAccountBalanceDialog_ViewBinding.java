/*
 * Connects the dialog's two buttons to its click methods through debounced listeners. It keeps the
 * button views so that unbind can detach them, and it assigns no fields on the dialog.
 */
package com.torderel.accountManagement.ui.authenticated.lowaccountbalance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class LowAccountBalanceDialog_ViewBinding implements Unbinder {
  private LowAccountBalanceDialog target;

  private View showAddAccountFundsView;

  private View okView;

  public LowAccountBalanceDialog_ViewBinding(final LowAccountBalanceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the text names the method that
    // needed the view for that error message.
    view = Utils.findRequiredView(source, R.id.btn_show_add_account_funds, "method 'onShowAddAccountFundsClick'");
    showAddAccountFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAddAccountFundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    showAddAccountFundsView.setOnClickListener(null);
    showAddAccountFundsView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
