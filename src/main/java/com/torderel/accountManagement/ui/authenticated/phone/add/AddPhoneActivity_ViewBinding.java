/*
 * Connects AddPhoneActivity to its layout. It finds each required view under the given root and
 * stores it in the activity's fields, then wires the add button to onAddPhoneClick. unbind
 * reverses all of this. A missing view, or one of the wrong type, makes the lookup fail with the
 * quoted field name in its message.
 */
package com.torderel.accountManagement.ui.authenticated.phone.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class AddPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private AddPhoneActivity target;

  /**
   * This reference is kept only so unbind can remove the click listener.
   */
  private View addPhoneButton;

  public AddPhoneActivity_ViewBinding(final AddPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.add_phone_toolbar, "field 'toolbar'", Toolbar.class);
    target.cetAddPhoneNickName = Utils.findRequiredViewAsType(source, R.id.cet_add_phone_nickname, "field 'cetAddPhoneNickName'", EditText.class);
    target.cetAddPhoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_add_phone_number, "field 'cetAddPhoneNumber'", EditText.class);
    target.txtErrorPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtErrorPhoneNumber, "field 'txtErrorPhoneNumber'", TextView.class);
    target.txtErrorNickName = Utils.findRequiredViewAsType(source, R.id.txtErrorNickName, "field 'txtErrorNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_phone, "method 'onAddPhoneClick'");
    addPhoneButton = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still pending, which
    // limits duplicate add requests from rapid clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPhoneActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cetAddPhoneNickName = null;
    target.cetAddPhoneNumber = null;
    target.txtErrorPhoneNumber = null;
    target.txtErrorNickName = null;

    // Removing the listener breaks the reference the anonymous class holds to the activity.
    addPhoneButton.setOnClickListener(null);
    addPhoneButton = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
