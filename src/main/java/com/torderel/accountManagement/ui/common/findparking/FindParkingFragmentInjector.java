/*
 * Sets the fragment's package-private presenter field from outside, letting an injector supply the
 * presenter before onCreateView attaches it.
 */
package com.torderel.accountManagement.ui.common.findparking;

import parking.FindParkingPresenter;
import parking.FindParkingView;

public final class FindParkingFragmentInjector {
  public static void setPresenter(FindParkingFragment instance,
      FindParkingPresenter<FindParkingView> presenter) {
    instance.presenter = presenter;
  }
}
