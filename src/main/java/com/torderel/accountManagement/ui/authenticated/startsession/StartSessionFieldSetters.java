/*
 * Writes a given presenter or data manager straight into the matching package-visible fields of a
 * StartSessionActivity instance, the same fields the activity marks with @Inject.
 */
package com.torderel.accountManagement.ui.authenticated.startsession;

import app.parking.zone.ParkingContract;
import app.parking.zone.ParkingView;

import app.datasource.DataManager;

/**
 * Provides field setters for StartSessionActivity's injected members.
 */
public final class StartSessionFieldSetters {

    public static void setSessionHelper(StartSessionActivity instance, DataManager startSessionHelper) {
        instance.startSessionHelper = startSessionHelper;
    }

    public static void setPresenter(StartSessionActivity instance, ParkingContract<ParkingView> presenter) {
        instance.presenter = presenter;
    }
}
