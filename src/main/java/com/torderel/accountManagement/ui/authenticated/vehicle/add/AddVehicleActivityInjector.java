/*
 * Writes the presenter into AddVehicleActivity's package-private field; onCreate needs it set
 * before attachView.
 */
package com.torderel.accountManagement.ui.authenticated.vehicle.add;

import plate.PlatePresenterContract;
import plate.PlateView;

/**
 * Sets AddVehicleActivity's injected presenter.
 */
public final class AddVehicleActivityInjector {
    public static void setPresenter(AddVehicleActivity instance, PlatePresenterContract<PlateView> presenter) {
        instance.presenter = presenter;
    }
}
