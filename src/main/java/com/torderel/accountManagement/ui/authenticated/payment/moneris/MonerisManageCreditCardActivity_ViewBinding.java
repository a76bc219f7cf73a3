/*
 * Assigns each view field of the card screen from its layout view by id, after the base binding
 * has run, and clears them again on unbind. findRequiredViewAsType fails if an id is absent or the
 * view has the wrong type.
 */
package com.torderel.accountManagement.ui.authenticated.payment.moneris;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class MonerisManageCreditCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonerisManageCreditCardActivity activity;

  public MonerisManageCreditCardActivity_ViewBinding(MonerisManageCreditCardActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.setup_manage_card_toolbar, "field 'toolbar'", Toolbar.class);
    activity.button = Utils.findRequiredViewAsType(source, R.id.btn_remove_card, "field 'button'", Button.class);
    activity.creditCardType = Utils.findRequiredViewAsType(source, R.id.card_type_text, "field 'creditCardType'", TextView.class);
    activity.creditCardNo = Utils.findRequiredViewAsType(source, R.id.card_number_text, "field 'creditCardNo'", TextView.class);
    activity.expiryDate = Utils.findRequiredViewAsType(source, R.id.card_expiry_date, "field 'expiryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MonerisManageCreditCardActivity activity = this.activity;
    // A second unbind throws, because the first one nulls activity. Fields are cleared before
    // super.unbind, so the base binding is released last.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.button = null;
    activity.creditCardType = null;
    activity.creditCardNo = null;
    activity.expiryDate = null;

    super.unbind();
  }
}
