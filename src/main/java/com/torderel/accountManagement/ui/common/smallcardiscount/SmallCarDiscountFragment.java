/*
 * Shows four selectable rows (none, motorcycle, subcompact, compact), each with its own check-mark
 * image, and reports the tapped row to the hosting activity as a fixed size string. onAttach
 * requires the host to implement SmallCarDiscountCallbacks. onCreateView injects the presenter,
 * binds the views, attaches the presenter and registers this fragment as the click listener of the
 * rows. onClick keeps at most one check mark visible and forwards the choice through the callback.
 * onDestroyView detaches the presenter when one was set.
 */
package com.torderel.accountManagement.ui.common.smallcardiscount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import mvp.MvpPresenter;

public class SmallCarDiscountFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.rl_none)
  RelativeLayout rlNone;
  @BindView(R.id.rl_motorcycle)
  RelativeLayout rlMotorcycle;
  @BindView(R.id.rl_subcompact)
  RelativeLayout rlSubcompact;
  @BindView(R.id.rl_compact)
  RelativeLayout rlCompact;
  @BindView(R.id.iv_none_check_mark)
  ImageView ivNoneCheckMark;
  @BindView(R.id.iv_motorcycle_check_mark)
  ImageView ivMotorcycleCheckMark;
  @BindView(R.id.iv_subcompact_check_mark)
  ImageView ivSubcompactCheckMark;
  @BindView(R.id.iv_compact_check_mark)
  ImageView ivCompactCheckMark;

  /**
   * Set in onAttach from the host context and used by onClick; it is not cleared in this class.
   */
  SmallCarDiscountCallbacks callbacks;

  MvpPresenter<Object> presenter;

  public interface SmallCarDiscountCallbacks {
    void onDiscountSelected(String size);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement the interface fails here with a ClassCastException whose
      // message names the context.
      callbacks = (SmallCarDiscountCallbacks) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
      context.toString() + " must implement SmallCarDiscountCallbacks");
    }
  }

  @Override
  public void onClick(View v) {
    // Clearing all four marks first keeps the selection single: tapping compact after motorcycle
    // leaves only the compact mark shown.
    ivNoneCheckMark.setImageDrawable(null);
    ivMotorcycleCheckMark.setImageDrawable(null);
    ivSubcompactCheckMark.setImageDrawable(null);
    ivCompactCheckMark.setImageDrawable(null);

    // A view id other than the four rows leaves every mark cleared and fires no callback.
    switch (v.getId()) {
      case R.id.rl_none:
        ivNoneCheckMark.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected_x3, null));
        callbacks.onDiscountSelected("none");
        break;
      case R.id.rl_motorcycle:
        ivMotorcycleCheckMark.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected_x3, null));
        callbacks.onDiscountSelected("motorcycle");
        break;
      case R.id.rl_subcompact:
        ivSubcompactCheckMark.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected_x3, null));
        callbacks.onDiscountSelected("subcompact");
        break;
      case R.id.rl_compact:
        ivCompactCheckMark.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected_x3, null));
        callbacks.onDiscountSelected("compact");
    }
  }

  @Override
  protected void onViewReady(View view) {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_small_car_discount, container, false);
    UiInjector injector = getNavigator();
    // Injection, view binding, presenter attachment and the row clicks happen only when a navigator
    // is available.
    if (injector != null) {
      // Injection fills the presenter field, which is null until then, so it must come before
      // attachView below.
      injector.injectSmallCarDiscountFragment(this);

      // Binding has to precede the setOnClickListener calls, because the row fields stay null
      // until bound.
      setUnbinder(ButterKnife.bind(this, v));

      presenter.attachView(this);

      rlNone.setOnClickListener(this);
      rlMotorcycle.setOnClickListener(this);
      rlSubcompact.setOnClickListener(this);
      rlCompact.setOnClickListener(this);
    }
    return v;
  }

  @Override
  public void onDestroyView() {
    // The presenter can still be null here when no navigator was available in onCreateView.
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroyView();
  }
}
