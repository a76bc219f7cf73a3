/*
 * Connects AddAccountFundsFragment's annotated fields and click handlers to views in its inflated
 * layout, and later disconnects them. ButterKnife.bind in the fragment creates this object, and
 * the fragment keeps it as its unbinder. Three views get click listeners that call the fragment's
 * payment-management, add-funds and info handlers. The amount buttons are only bound as fields,
 * because the fragment sets their listeners itself. unbind nulls every field and listener once,
 * and a second call throws.
 */
package com.torderel.accountManagement.ui.authenticated.main.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.google.android.material.textfield.TextInputEditText;

public class AddAccountFundsFragment_ViewBinding implements Unbinder {
  private AddAccountFundsFragment target;

  private View viewPaymentManagement;

  private View viewAddFunds;

  private View viewInfo;

  public AddAccountFundsFragment_ViewBinding(final AddAccountFundsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView checks that the view is a
    // Button and fails with the description if it is not.
    view = Utils.findRequiredView(source, R.id.btn_payment_management, "field 'btnPaymentManagement' and method 'onPaymentManagementClick'");
    target.btnPaymentManagement = Utils.castView(view, R.id.btn_payment_management, "field 'btnPaymentManagement'", Button.class);
    viewPaymentManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentManagementClick();
      }
    });
    // findRequiredViewAsType throws if an id is missing from the layout or has the wrong type, so
    // layout changes show up at bind time.
    target.visaLogo = Utils.findRequiredViewAsType(source, R.id.add_visa_funds, "field 'visaLogo'", ImageView.class);
    target.discoverLogo = Utils.findRequiredViewAsType(source, R.id.add_discover_funds, "field 'discoverLogo'", ImageView.class);
    target.masterLogo = Utils.findRequiredViewAsType(source, R.id.add_master_funds, "field 'masterLogo'", ImageView.class);
    target.amexLogo = Utils.findRequiredViewAsType(source, R.id.add_maex_funds, "field 'amexLogo'", ImageView.class);
    target.addFundsText = Utils.findRequiredViewAsType(source, R.id.add_funds_text, "field 'addFundsText'", TextView.class);
    target.amountErrorLabel = Utils.findRequiredViewAsType(source, R.id.amountErrorLabel, "field 'amountErrorLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "field 'btnAddFunds' and method 'onAddFundsClick'");
    target.btnAddFunds = Utils.castView(view, R.id.btn_add_funds, "field 'btnAddFunds'", Button.class);
    viewAddFunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFundsClick();
      }
    });
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.editAmount, "field 'editAmount'", TextInputEditText.class);
    target.btnAmount5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btnAmount5'", Button.class);
    target.btnAmount10 = Utils.findRequiredViewAsType(source, R.id.btn10, "field 'btnAmount10'", Button.class);
    target.btnAmount20 = Utils.findRequiredViewAsType(source, R.id.btn20, "field 'btnAmount20'", Button.class);
    target.btnAmount50 = Utils.findRequiredViewAsType(source, R.id.btn50, "field 'btnAmount50'", Button.class);
    target.btnAmount100 = Utils.findRequiredViewAsType(source, R.id.btn100, "field 'btnAmount100'", Button.class);
    // The info button has a handler but no field, so its view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ib_info, "method 'onInfoClick'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddAccountFundsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of running on null views.
    this.target = null;

    target.btnPaymentManagement = null;
    target.visaLogo = null;
    target.discoverLogo = null;
    target.masterLogo = null;
    target.amexLogo = null;
    target.addFundsText = null;
    target.amountErrorLabel = null;
    target.btnAddFunds = null;
    target.editAmount = null;
    target.btnAmount5 = null;
    target.btnAmount10 = null;
    target.btnAmount20 = null;
    target.btnAmount50 = null;
    target.btnAmount100 = null;

    // Listeners are removed from the stored views so they stop holding the fragment. There is no
    // base binding to delegate to, since this class implements Unbinder directly.
    viewPaymentManagement.setOnClickListener(null);
    viewPaymentManagement = null;
    viewAddFunds.setOnClickListener(null);
    viewAddFunds = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
