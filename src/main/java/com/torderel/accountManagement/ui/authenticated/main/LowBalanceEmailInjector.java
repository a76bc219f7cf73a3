/*
 * Hands a dashboard account presenter to LowBalanceEmailActivity by writing it directly into the
 * activity's package-visible presenter field.
 */
package com.torderel.accountManagement.ui.authenticated.main;

import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardView;

/**
 * Field injection for LowBalanceEmailActivity.
 */
public final class LowBalanceEmailInjector {
    public static void setBalanceListener(LowBalanceEmailActivity activity, DashboardAccountView<DashboardView> presenter) {
        activity.presenter = presenter;
    }
}
