/*
 * Shows a low-balance notice as a dialog fragment. OK only dismisses it, while the add-funds
 * button dismisses it and then reports to the host activity through DialogListener. The host must
 * implement that interface, because onAttach casts the context to it. When the view is built, the
 * injector fills presenter, ButterKnife wires the click methods, and the presenter attaches to
 * this dialog.
 */
package com.torderel.accountManagement.ui.authenticated.lowaccountbalance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;

import app.feedback.BaseDialogFragment;
import app.injection2.UiInjector;
import mvp.MvpPresenter;

public class LowAccountBalanceDialog extends BaseDialogFragment {

  MvpPresenter<Object> presenter;

  DialogListener listener;

  public static LowAccountBalanceDialog newInstance() {
    LowAccountBalanceDialog dialog = new LowAccountBalanceDialog();
    Bundle args = new Bundle();
    // The bundle is empty, but setting it means getArguments returns a Bundle rather than null.
    dialog.setArguments(args);
    return dialog;
  }

  public void showDialog(FragmentManager fragmentManager) {
    // Show and hide use the same tag, so closeDialog finds the instance that showDialog added.
    show(fragmentManager, "LowAccountBalanceDialog");
  }

  public void closeDialog() {
    dismissFragment("LowAccountBalanceDialog");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that lacks DialogListener fails at attach time with a message naming this dialog
    // class, instead of failing later on a button press.
    try {
      listener = (DialogListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          context.toString() + " must implement " + getClass().getSimpleName());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_low_account_balance, container, false);
    UiInjector navigator = getNavigator();
    // When getNavigator returns null, nothing is injected or bound, so the buttons have no click
    // handlers and the presenter is never attached.
    if (navigator != null) {
      navigator.injectLowAccountBalanceDialog(this);
      setUnbinder(ButterKnife.bind(this, rootView));
      presenter.attachView(this);
    }

    return rootView;
  }

  @OnClick(R.id.btn_ok)
  void onOkClick() {
    closeDialog();
  }

  @OnClick(R.id.btn_show_add_account_funds)
  void onShowAddAccountFundsClick() {
    // The dialog is dismissed before the listener is called, and add-funds is reported before the
    // dismissal confirmation, so the host receives both events in that order.
    closeDialog();
    listener.onAddFundsRequested();
    listener.onDismissConfirmed();
  }

  @Override
  protected void bindViews(View rootView) {
  }

  public interface DialogListener {
    void onAddFundsRequested();

    void onDismissConfirmed();
  }
}
