/*
 * Looks up the fragment's four rows and four check-mark images in the inflated layout, by id and
 * expected type, when constructed, and nulls those fields on unbind. unbind may run only once: the
 * first call clears target, so a second call throws IllegalStateException.
 */
package com.torderel.accountManagement.ui.common.smallcardiscount;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class SmallCarDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what marks the bindings
   * as released.
   */
  private SmallCarDiscountFragment target;

  public SmallCarDiscountFragment_ViewBinding(SmallCarDiscountFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent from source or has another view type, so every row and
    // check mark must exist in the layout.
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    target.rlMotorcycle = Utils.findRequiredViewAsType(source, R.id.rl_motorcycle, "field 'rlMotorcycle'", RelativeLayout.class);
    target.rlSubcompact = Utils.findRequiredViewAsType(source, R.id.rl_subcompact, "field 'rlSubcompact'", RelativeLayout.class);
    target.rlCompact = Utils.findRequiredViewAsType(source, R.id.rl_compact, "field 'rlCompact'", RelativeLayout.class);
    target.ivNoneCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_none_check_mark, "field 'ivNoneCheckMark'", ImageView.class);
    target.ivMotorcycleCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_motorcycle_check_mark, "field 'ivMotorcycleCheckMark'", ImageView.class);
    target.ivSubcompactCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_subcompact_check_mark, "field 'ivSubcompactCheckMark'", ImageView.class);
    target.ivCompactCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_compact_check_mark, "field 'ivCompactCheckMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    SmallCarDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls the fragment no longer holds the released view tree; a later onClick would
    // meet null fields.
    target.rlNone = null;
    target.rlMotorcycle = null;
    target.rlSubcompact = null;
    target.rlCompact = null;
    target.ivNoneCheckMark = null;
    target.ivMotorcycleCheckMark = null;
    target.ivSubcompactCheckMark = null;
    target.ivCompactCheckMark = null;
  }
}
