package com.torderel.accountManagement.ui.authenticated.lowaccountbalance;

import mvp.MvpPresenter;

public final class LowAccountBalanceDialogInjector {

  // Sets the injected presenter on the dialog.
  public static void injectPresenter(LowAccountBalanceDialog dialog, MvpPresenter<Object> presenter) {
    // This must run before onCreateView calls presenter.attachView, or that call hits a null
    // field.
    dialog.presenter = presenter;
  }

}
