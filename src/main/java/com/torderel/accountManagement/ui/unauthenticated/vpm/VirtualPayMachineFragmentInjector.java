/*
 * Assigns the fragment's package-private presenter field, which is why this class sits in the same
 * package.
 */
package com.torderel.accountManagement.ui.unauthenticated.vpm;

import paymachine.Presenter;
import paymachine.VirtualPayMachineView;

public final class VirtualPayMachineFragmentInjector {

  public static void injectPresenter(VirtualPayMachineFragment instance,
      Presenter<VirtualPayMachineView> presenter) {
    instance.presenter = presenter;
  }
}
