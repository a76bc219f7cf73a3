/*
 * Static setter that gives WebViewFragment its presenter through the package-private field, so it
 * must live in the same package.
 */
package com.torderel.accountManagement.ui.authenticated.main.secure;

import webpayment.WebPaymentPresenter;
import webpayment.WebPaymentView;

public final class WebViewFragmentInjector {

    public static void injectPresenter(WebViewFragment target, WebPaymentPresenter<WebPaymentView> presenter) {
        target.presenter = presenter;
    }
}
