/*
 * Connects VehicleActivity's layout to its fields and its add button to onShowAddVehicleClick, and
 * undoes both on unbind. The constructor looks up the toolbar, list and title views, each of which
 * must exist with the expected type. It keeps the add button so unbind can drop its listener. The
 * target reference doubles as a bound flag: unbind clears it first, so a second call throws.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class VehicleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VehicleActivity target;

  private View showAddButton;

  public VehicleActivity_ViewBinding(final VehicleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.vehicle_toolbar,
            "field 'toolbar'", Toolbar.class);
    target.rvVehicleDetails = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_details,
            "field 'rvVehicleDetails'", RecyclerView.class);
    target.mTvVehicleTitle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_title,
            "field 'mTvVehicleTitle'", TextView.class);

    showAddButton = Utils.findRequiredView(source, R.id.btn_show_add_vehicle,
            "method 'onShowAddVehicleClick'");
    // DebouncingOnClickListener drops clicks that repeat in quick succession, so one tap starts
    // one add screen.
    showAddButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowAddVehicleClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.rvVehicleDetails = null;
    target.mTvVehicleTitle = null;

    showAddButton.setOnClickListener(null);
    showAddButton = null;

    // The base class's bindings are released only after this class's own.
    super.unbind();
  }
}
