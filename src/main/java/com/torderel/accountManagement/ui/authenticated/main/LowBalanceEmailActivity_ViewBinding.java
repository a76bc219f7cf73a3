/*
 * Binds the activity's six widget fields and wires the info, save and switch views to their click
 * methods with debounced listeners, after the base binding has run. unbind reverses this: it
 * clears the fields and listeners, then lets the base class release its own bindings.
 */
package com.torderel.accountManagement.ui.authenticated.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class LowBalanceEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LowBalanceEmailActivity target;

  private View saveView;

  private View infoView;

  private View switchView;

  public LowBalanceEmailActivity_ViewBinding(LowBalanceEmailActivity target, View source) {
    // The base class binds first, so its bindings exist before this class assigns its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.add_low_balance_toolbar, "field 'toolbar'", Toolbar.class);
    target.spbalanceSpinner = Utils.findRequiredViewAsType(source, R.id.sp_default_low_balance, "field 'spbalanceSpinner'", Spinner.class);
    target.cetLowBalanceEmail = Utils.findRequiredViewAsType(source, R.id.cet_low_balance_email, "field 'cetLowBalanceEmail'", EditText.class);
    // A view that has both a field and a click method is found once and cast. The untyped
    // reference is kept in infoView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_info, "field 'infoLogo' and method 'onInfoClick'");
    target.infoLogo = Utils.castView(view, R.id.ib_info, "field 'infoLogo'", ImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_save, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, R.id.btn_add_save, "field 'saveButton'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.low_balance_threshold_switch, "field 'lowBalanceThresholdSwitch' and method 'onSwitchClick'");
    target.lowBalanceThresholdSwitch = Utils.castView(view, R.id.low_balance_threshold_switch, "field 'lowBalanceThresholdSwitch'", Switch.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
  }

  @Override
  public void unbind() {
    LowBalanceEmailActivity target = this.target;
    // A second unbind throws. The local copy lets the fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spbalanceSpinner = null;
    target.cetLowBalanceEmail = null;
    target.infoLogo = null;
    target.saveButton = null;
    target.lowBalanceThresholdSwitch = null;

    infoView.setOnClickListener(null);
    infoView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    switchView.setOnClickListener(null);
    switchView = null;

    // The base unbind runs last, after this class has dropped its references.
    super.unbind();
  }
}
