/*
 * Binds each annotated field of the payment settings screen to its layout view and wires the click
 * and long-click handlers to the screen's methods. Each lookup is required, so a layout missing
 * any of these ids fails at bind time, and the base class binds the inherited fields first. Click
 * listeners go through ButterKnife's debouncing listener, which drops rapid repeat taps. unbind
 * reverses all of it: it clears the fields, detaches every listener, and refuses a second call.
 */
package com.torderel.accountManagement.ui.authenticated.payment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class PaymentSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the screen; unbind nulls it, which also marks the binding as
   * cleared.
   */
  private PaymentSettingsActivity target6;

  /**
   * These view references are kept so unbind can detach the listeners set on them.
   */
  private View swAutoReloadView;

  private View saveAmountView;

  private View addCardView;

  private View editCardView;

  private View manageCardView;

  private View removeCardView;

  private View infoView;

  public PaymentSettingsActivity_ViewBinding(PaymentSettingsActivity target, View source) {
    super(target, source);

    this.target6 = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.auto_topup_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description string lists every member tied to this view and is used in the error message
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.sw_auto_reload, "field 'swAutoReload', method 'onChangedAutoReload', and method 'onLongClick'");
    target.swAutoReload = Utils.castView(view, R.id.sw_auto_reload, "field 'swAutoReload'", Switch.class);
    swAutoReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedAutoReload();
      }
    });
    // Returning true consumes the long press, so a click is not also delivered after it and only
    // onLongClick runs.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick();
        return true;
      }
    });
    target.rlAutoReloadContainer = Utils.findRequiredViewAsType(source, R.id.rl_auto_reload_container, "field 'rlAutoReloadContainer'", RelativeLayout.class);
    target.llSetupCardInformation = Utils.findRequiredViewAsType(source, R.id.ll_set_up_card_container, "field 'llSetupCardInformation'", LinearLayout.class);
    target.llEditCardInformation = Utils.findRequiredViewAsType(source, R.id.ll_edit_card_container, "field 'llEditCardInformation'", LinearLayout.class);
    target.llRemoveCardInformation = Utils.findRequiredViewAsType(source, R.id.ll_remove_card_container, "field 'llRemoveCardInformation'", LinearLayout.class);
    target.manageCardInformation = Utils.findRequiredViewAsType(source, R.id.manage_card, "field 'manageCardInformation'", LinearLayout.class);
    target.iLabel = Utils.findRequiredViewAsType(source, R.id.iLabel, "field 'iLabel'", TextView.class);
    target.visaLogo = Utils.findRequiredViewAsType(source, R.id.visalogo, "field 'visaLogo'", ImageView.class);
    target.discoverLogo = Utils.findRequiredViewAsType(source, R.id.discoverlogo, "field 'discoverLogo'", ImageView.class);
    target.masterLogo = Utils.findRequiredViewAsType(source, R.id.masterlogo, "field 'masterLogo'", ImageView.class);
    target.amaxLogo = Utils.findRequiredViewAsType(source, R.id.amexlogo, "field 'amaxLogo'", ImageView.class);
    target.cardInfoEditAmount = Utils.findRequiredViewAsType(source, R.id.cardInfoEditAmount, "field 'cardInfoEditAmount'", EditText.class);
    target.cardInfoAmountErrorLabel = Utils.findRequiredViewAsType(source, R.id.cardInfoAmountErrorLabel, "field 'cardInfoAmountErrorLabel'", TextView.class);
    target.cardInfoBtn5 = Utils.findRequiredViewAsType(source, R.id.cardInfoBtn5, "field 'cardInfoBtn5'", Button.class);
    target.cardInfoBtn10 = Utils.findRequiredViewAsType(source, R.id.cardInfoBtn10, "field 'cardInfoBtn10'", Button.class);
    target.cardInfoBtn20 = Utils.findRequiredViewAsType(source, R.id.cardInfoBtn20, "field 'cardInfoBtn20'", Button.class);
    target.cardInfoBtn50 = Utils.findRequiredViewAsType(source, R.id.cardInfoBtn50, "field 'cardInfoBtn50'", Button.class);
    target.cardInfoBtn100 = Utils.findRequiredViewAsType(source, R.id.cardInfoBtn100, "field 'cardInfoBtn100'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAmount, "field 'btnSaveAmount' and method 'onAmountUpdateClick'");
    target.btnSaveAmount = Utils.castView(view, R.id.btnSaveAmount, "field 'btnSaveAmount'", Button.class);
    saveAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountUpdateClick();
      }
    });
    target.tv_current_auto_top_up_amount = Utils.findRequiredViewAsType(source, R.id.tv_current_auto_top_up_amount, "field 'tv_current_auto_top_up_amount'", TextView.class);
    // Add and edit buttons are separate views but call the same handler on the screen.
    view = Utils.findRequiredView(source, R.id.btn_add_card_information, "method 'onAddEditCardInfoClick'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEditCardInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_card_information, "method 'onAddEditCardInfoClick'");
    editCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEditCardInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_card_button, "method 'monerisManageCard'");
    manageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monerisManageCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_card_information, "method 'onRemoveCardInfoClick'");
    removeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveCardInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_info, "method 'onInfoClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSettingsActivity target = this.target6;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    // Nulling the fields drops the screen's references to the views once bindings are released.
    target.toolbar = null;
    target.swAutoReload = null;
    target.rlAutoReloadContainer = null;
    target.llSetupCardInformation = null;
    target.llEditCardInformation = null;
    target.llRemoveCardInformation = null;
    target.manageCardInformation = null;
    target.iLabel = null;
    target.visaLogo = null;
    target.discoverLogo = null;
    target.masterLogo = null;
    target.amaxLogo = null;
    target.cardInfoEditAmount = null;
    target.cardInfoAmountErrorLabel = null;
    target.cardInfoBtn5 = null;
    target.cardInfoBtn10 = null;
    target.cardInfoBtn20 = null;
    target.cardInfoBtn50 = null;
    target.cardInfoBtn100 = null;
    target.btnSaveAmount = null;
    target.tv_current_auto_top_up_amount = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the screen.
    swAutoReloadView.setOnClickListener(null);
    swAutoReloadView.setOnLongClickListener(null);
    swAutoReloadView = null;
    saveAmountView.setOnClickListener(null);
    saveAmountView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    editCardView.setOnClickListener(null);
    editCardView = null;
    manageCardView.setOnClickListener(null);
    manageCardView = null;
    removeCardView.setOnClickListener(null);
    removeCardView = null;
    infoView.setOnClickListener(null);
    infoView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
