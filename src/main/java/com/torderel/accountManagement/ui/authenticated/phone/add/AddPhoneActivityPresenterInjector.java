/*
 * Assigns AddPhoneActivity's package-private presenter field directly, so code in the same package
 * can set it.
 */
package com.torderel.accountManagement.ui.authenticated.phone.add;

import addphonemvp.AddPhonePresenter;
import addphonemvp.AddPhoneView;

public final class AddPhoneActivityPresenterInjector {

  public static void setPresenter(AddPhoneActivity target,
                                  AddPhonePresenter<AddPhoneView> presenter) {
    target.presenter = presenter;
  }
}
