/*
 * Binds the empty-state row's add button to EmptyViewHolder's showAddPhone field and sends its
 * clicks to onShowAddPhone through a debouncing listener; unbind reverses both.
 */
package com.torderel.accountManagement.ui.authenticated.phone;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class PhoneAdapter$EmptyViewHolder_ViewBinding implements Unbinder {

  private PhoneAdapter.EmptyViewHolder target;

  private View viewShowAddPhone;

  public PhoneAdapter$EmptyViewHolder_ViewBinding(final PhoneAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if the inflated row has no view with this id, and the cast fails if that
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_show_add_phone, "field 'showAddPhone' and method 'onShowAddPhone'");
    target.showAddPhone = Utils.castView(view, R.id.btn_show_add_phone, "field 'showAddPhone'", Button.class);
    viewShowAddPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAddPhone();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAdapter.EmptyViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showAddPhone = null;

    // The listener is removed through the kept view, since the holder's field has already been
    // nulled.
    viewShowAddPhone.setOnClickListener(null);
    viewShowAddPhone = null;
  }
}
