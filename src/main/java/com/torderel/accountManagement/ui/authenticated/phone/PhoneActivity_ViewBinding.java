/*
 * Connects PhoneActivity's annotated fields and click handlers to views in the inflated layout,
 * and reverses this in unbind. The constructor looks up each required view by id, fails if one is
 * missing, and casts it to the field's type. It then attaches click listeners that call
 * onShowAddPhoneClick and onInfoClick. unbind clears the fields and listeners, then lets the base
 * binding release its own.
 */
package com.torderel.accountManagement.ui.authenticated.phone;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class PhoneActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PhoneActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewShowAddPhone;

  private View viewInfo;

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.phone_toolbar, "field 'toolbar'", Toolbar.class);
    target.spDefaultPhone = Utils.findRequiredViewAsType(source, R.id.sp_default_phone, "field 'spDefaultPhone'", Spinner.class);
    target.tvDefaultPhone = Utils.findRequiredViewAsType(source, R.id.tv_default_phone, "field 'tvDefaultPhone'", TextView.class);
    target.rvPhoneDetails = Utils.findRequiredViewAsType(source, R.id.rv_phone_details, "field 'rvPhoneDetails'", RecyclerView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    target.llDefaultPhone = Utils.findRequiredViewAsType(source, R.id.ll_default_phone, "field 'llDefaultPhone'", LinearLayout.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_add_phone, "method 'onShowAddPhoneClick'");
    viewShowAddPhone = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not start
    // AddPhoneActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAddPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_info, "method 'onInfoClick'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spDefaultPhone = null;
    target.tvDefaultPhone = null;
    target.rvPhoneDetails = null;
    target.llProgressBar = null;
    target.llDefaultPhone = null;
    target.mTvPhoneTitle = null;

    viewShowAddPhone.setOnClickListener(null);
    viewShowAddPhone = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;

    // The base class releases its views last, after this class has released its own.
    super.unbind();
  }
}
