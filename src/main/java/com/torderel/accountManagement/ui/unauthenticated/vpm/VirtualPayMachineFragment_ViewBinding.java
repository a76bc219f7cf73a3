/*
 * Binds and clears the fragment's WebView field. The constructor finds the required view by id in
 * the inflated layout and assigns it, and unbind nulls it and forgets the target.
 */
package com.torderel.accountManagement.ui.unauthenticated.vpm;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class VirtualPayMachineFragment_ViewBinding implements Unbinder {
  private VirtualPayMachineFragment target;

  public VirtualPayMachineFragment_ViewBinding(VirtualPayMachineFragment target, View source) {
    this.target = target;

    target.wvVpm = Utils.findRequiredViewAsType(source, R.id.wv_vpm, "field 'wvVpm'", WebView.class);
  }

  @Override
  public void unbind() {
    VirtualPayMachineFragment target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvVpm = null;
  }
}
