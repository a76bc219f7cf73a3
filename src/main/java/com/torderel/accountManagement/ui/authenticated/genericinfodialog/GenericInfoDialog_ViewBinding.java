/*
 * Points GenericInfoDialog's text view field at the inflated layout and sends OK-button clicks to
 * onInfoOkClick. unbind clears the field and the listener; a second unbind throws
 * IllegalStateException.
 */
package com.torderel.accountManagement.ui.authenticated.genericinfodialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class GenericInfoDialog_ViewBinding implements Unbinder {
  private GenericInfoDialog target;

  /**
   * The button is kept only so unbind can remove its listener.
   */
  private View infoOkButton;

  public GenericInfoDialog_ViewBinding(final GenericInfoDialog target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no tv_info_details or if that view is not a TextView.
    target.tvInfoDetails = Utils.findRequiredViewAsType(source, R.id.tv_info_details, "field 'tvInfoDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_info_ok, "method 'onInfoOkClick'");
    infoOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    GenericInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvInfoDetails = null;

    infoOkButton.setOnClickListener(null);
    infoOkButton = null;
  }
}
