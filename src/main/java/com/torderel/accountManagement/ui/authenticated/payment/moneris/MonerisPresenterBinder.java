/*
 * Assigns the card screen's package-private presenter field; it must run before that activity
 * calls attachView.
 */
package com.torderel.accountManagement.ui.authenticated.payment.moneris;

import creditcard.MonerisPresenter;
import creditcard.MonerisView;

public final class MonerisPresenterBinder {
  public static void injectPresenter(MonerisManageCreditCardActivity activity,
      MonerisPresenter<MonerisView> presenter) {
    activity.presenter = presenter;
  }
}
