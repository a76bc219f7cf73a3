/*
 * Fills the fragment's map container field from the inflated layout by id and clears it in unbind.
 * A missing or wrongly typed view makes the lookup throw, and a second unbind throws because
 * target is nulled on the first.
 */
package com.torderel.accountManagement.ui.common.findparking;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class FindParkingFragment_ViewBinding implements Unbinder {
  private FindParkingFragment target;

  public FindParkingFragment_ViewBinding(FindParkingFragment target, View source) {
    this.target = target;

    target.llFindParkingMap = Utils.findRequiredViewAsType(source, R.id.ll_find_parking_map, "field 'llFindParkingMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindParkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFindParkingMap = null;
  }
}
