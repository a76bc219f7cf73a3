/*
 * Wires the add button in the empty-list row to EmptyViewHolder.onShowAddVehicle with a debounced
 * click listener, and keeps the button so unbind can remove that listener. Unbind clears the
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class VehicleAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.EmptyViewHolder target;

  private View showAddButton;

  public VehicleAdapter$EmptyViewHolder_ViewBinding(final VehicleAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    // The id must exist in the inflated placeholder row; the description string names the method
    // in the error raised if it is absent.
    showAddButton = Utils.findRequiredView(source, R.id.btn_show_add_vehicle,
            "method 'onShowAddVehicle'");
    showAddButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowAddVehicle();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    showAddButton.setOnClickListener(null);
    showAddButton = null;
  }
}
