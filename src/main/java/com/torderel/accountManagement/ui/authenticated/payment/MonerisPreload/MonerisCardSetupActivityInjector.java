/*
 * Static setter that gives the activity its presenter through the package-private field, so it has
 * to sit in the same package.
 */
package com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload;

import app.payment.web.PaymentView;
import app.payment.web.PaymentWebView;

public final class MonerisCardSetupActivityInjector {

    public static void injectPresenter(
            MonerisCardSetupActivity target, PaymentView<PaymentWebView> presenter) {
        target.presenter = presenter;
    }
}
