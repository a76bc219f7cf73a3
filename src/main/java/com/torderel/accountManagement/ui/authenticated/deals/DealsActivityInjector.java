/*
 * Stores the given presenter in DealsActivity.presenter, overwriting any earlier value; it does
 * nothing else with it.
 */
package com.torderel.accountManagement.ui.authenticated.deals;

import app.cydetec.CydeTecContract;
import app.cydetec.CydeTecView;

/**
 * Sets DealsActivity's injected presenter.
 */
public final class DealsActivityInjector {
    public static void setPresenter(DealsActivity instance, CydeTecContract<CydeTecView> presenter) {
        instance.presenter = presenter;
    }
}
