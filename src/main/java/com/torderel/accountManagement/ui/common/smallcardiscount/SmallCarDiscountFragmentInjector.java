/*
 * Assigns the fragment's package-private presenter field from outside the class, so injection can
 * set it before onCreateView attaches it.
 */
package com.torderel.accountManagement.ui.common.smallcardiscount;

import mvp.MvpPresenter;

public final class SmallCarDiscountFragmentInjector {

  public static void setPresenter(SmallCarDiscountFragment object, MvpPresenter<Object> presenter) {
    object.presenter = presenter;
  }
}
