/*
 * Looks up BaseActivity's overlay views and coordinator layout in a source view and assigns them
 * to the target's fields. It routes touches on the three overlays to blockTouch, so a visible
 * overlay swallows taps meant for the views below it. Each overlay field is assigned even when its
 * view is missing. Only views that are found get a listener, and they are kept in fields so that
 * unbind can detach those listeners later. unbind clears the target's fields and the listeners,
 * and it may run only once.
 */
package com.torderel.accountManagement.ui.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewProgressBar;

  private View viewNoNetworkConnectivity;

  private View viewNoServerResponse;

  /**
   * Each overlay goes through the same steps: find it, cast it into the target field, and if it
   * was found, remember it and attach a listener that forwards to blockTouch.
   */
  @SuppressLint("ClickableViewAccessibility")
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.rl_no_server_response);
    target.rlNoServerResponse = Utils.castView(view, R.id.rl_no_server_response, "field 'rlNoServerResponse'", RelativeLayout.class);
    if (view != null) {
      viewNoServerResponse = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.blockTouch(event);
        }
      });
    }
    view = source.findViewById(R.id.rl_no_network_connectivity);
    target.rlNoNetworkConnectivity = Utils.castView(view, R.id.rl_no_network_connectivity, "field 'rlNoNetworkConnectivity'", RelativeLayout.class);
    if (view != null) {
      viewNoNetworkConnectivity = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.blockTouch(event);
        }
      });
    }
    view = source.findViewById(R.id.ll_progress_bar);
    target.llProgressBar = Utils.castView(view, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    if (view != null) {
      viewProgressBar = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.blockTouch(event);
        }
      });
    }
    // The coordinator layout is looked up as optional and gets no listener, so unbind only has to
    // null the target's field for it.
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // target doubles as the bound flag, so a second call to unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoServerResponse = null;
    target.rlNoNetworkConnectivity = null;
    target.llProgressBar = null;
    target.coordinatorLayout = null;

    // Only views that were found received a listener, so only those views have their listeners
    // removed.
    if (viewNoServerResponse != null) {
      viewNoServerResponse.setOnTouchListener(null);
      viewNoServerResponse = null;
    }
    if (viewNoNetworkConnectivity != null) {
      viewNoNetworkConnectivity.setOnTouchListener(null);
      viewNoNetworkConnectivity = null;
    }
    if (viewProgressBar != null) {
      viewProgressBar.setOnTouchListener(null);
      viewProgressBar = null;
    }
  }
}
