package com.torderel.accountManagement.ui.common.smallcardiscount;

import mvp.Presenter;

/**
 * Sets the package-private presenter field, which this setter in the same package can reach.
 */
public final class SmallCarDiscountFragmentInjector {

  public static void setPresenter(SmallCarDiscountFragment object, Presenter<Object> presenter) {
    object.presenter = presenter;
  }
}
