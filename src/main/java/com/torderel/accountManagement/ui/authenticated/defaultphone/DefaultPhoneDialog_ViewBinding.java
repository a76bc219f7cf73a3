/*
 * Connects DefaultPhoneDialog's spinner and progress bar fields to views in the inflated layout,
 * and routes save-button clicks to onSaveDefaultPhoneClick. The constructor looks each view up by
 * id and throws if one is missing or has the wrong type. unbind clears the fields and the button
 * listener, and it may run only once.
 */
package com.torderel.accountManagement.ui.authenticated.defaultphone;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class DefaultPhoneDialog_ViewBinding implements Unbinder {
  private DefaultPhoneDialog target;

  /**
   * The button is kept so unbind can remove its click listener.
   */
  private View saveDefaultPhoneButton;

  public DefaultPhoneDialog_ViewBinding(final DefaultPhoneDialog target, View source) {
    this.target = target;

    View view;
    target.pbLoadingPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.pb_loading_phone_numbers, "field 'pbLoadingPhoneNumbers'", ProgressBar.class);
    target.spnrPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.spnr_phone_numbers, "field 'spnrPhoneNumbers'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_save_default_phone, "method 'onSaveDefaultPhoneClick'");
    saveDefaultPhoneButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap produces one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveDefaultPhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    DefaultPhoneDialog target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadingPhoneNumbers = null;
    target.spnrPhoneNumbers = null;

    saveDefaultPhoneButton.setOnClickListener(null);
    saveDefaultPhoneButton = null;
  }
}
