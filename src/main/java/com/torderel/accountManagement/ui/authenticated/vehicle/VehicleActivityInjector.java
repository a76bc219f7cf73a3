/*
 * Static setters that assign VehicleActivity's package-private presenter, adapter and layout
 * manager from outside the class. The activity reads all three in setupRecyclerView, so they must
 * be set before onCreate reaches it.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle;

import androidx.recyclerview.widget.LinearLayoutManager;

import vehiclemvp.VehiclePresenter;
import vehiclemvp.VehicleView;

public final class VehicleActivityInjector {

  public static void setLayoutManager(VehicleActivity inst, LinearLayoutManager layoutManager) {
    inst.layoutManager = layoutManager;
  }

  public static void setAdapter(VehicleActivity inst, VehicleAdapter adapter){
    inst.adapter = adapter;
  }

  public static void setPresenter(VehicleActivity inst, VehiclePresenter<VehicleView> presenter){
    inst.presenter = presenter;
  }
}
