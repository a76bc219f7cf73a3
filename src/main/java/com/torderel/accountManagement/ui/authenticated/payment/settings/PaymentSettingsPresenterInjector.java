/*
 * Writes a presenter straight into the payment settings screen's package-visible presenter field
 * during injection.
 */
package com.torderel.accountManagement.ui.authenticated.payment.settings;

import elmelin.ElmeLinMvpPresenter;
import elmelin.ElmeLinMvpView;

public final class PaymentSettingsPresenterInjector {
    public static void setPresenter(PaymentSettingsActivity target, ElmeLinMvpPresenter<ElmeLinMvpView> presenter) {
        target.presenter = presenter;
    }
}
