/*
 * Writes collaborators straight into MainActivity's package-visible fields: an
 * ActiveSessionFragment as navigator, a DashboardPresenter as loader, and a
 * ParkingSessionFragment. Each setter only assigns, so callers decide when each one runs.
 */
package com.torderel.accountManagement.ui.authenticated.main;

import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;

import app.dashboard.presenter.DashboardMvpView;
import app.dashboard.presenter.DashboardPresenter;

import session.ui.ActiveSessionFragment;

/**
 * Field injection for MainActivity.
 */
public final class MainActivityInjector {
    public static void setNavigator(MainActivity activity, ActiveSessionFragment nav) {
        activity.navigator = nav;
    }

    public static void setLoader(MainActivity activity, DashboardPresenter<DashboardMvpView> presenter) {
        activity.loader = presenter;
    }

    /**
     * Overwrites any earlier fragment, and passing null clears the field.
     */
    public static void setParkingFragment(MainActivity activity, ParkingSessionFragment parkingSessionFragment) {
        activity.parkingFragment = parkingSessionFragment;
    }
}
