/*
 * Sets the fragment's package-private presenter field from outside the fragment, so an injector
 * can supply it.
 */
package com.torderel.accountManagement.ui.common.contactus;

import mvp.MvpPresenter;

public final class ContactUsFragmentInjector {
  public static void setPresenter(ContactUsFragment instance,
      MvpPresenter<Object> presenter) {
    instance.presenter = presenter;
  }
}
