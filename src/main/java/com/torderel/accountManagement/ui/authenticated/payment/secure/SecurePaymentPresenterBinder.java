/*
 * Assigns the payment screen's package-private presenter field; it must run before that activity
 * calls attachView.
 */
package com.torderel.accountManagement.ui.authenticated.payment.secure;

import app.payment.PaymentPresenter;
import app.payment.PaymentView;

public final class SecurePaymentPresenterBinder {
  public static void injectPresenter(SecurePaymentActivity activity,
      PaymentPresenter<PaymentView> presenter) {
    activity.presenter = presenter;
  }
}
