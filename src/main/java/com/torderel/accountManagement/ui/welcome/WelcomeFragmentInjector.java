/*
 * Fills the fragment's package-private presenter and view helper fields. The view helper must be
 * set before onCreateView calls attachView on it.
 */
package com.torderel.accountManagement.ui.welcome;

import app.support.HelpPresenter;
import app.support.HelpView;
import mvp.MvpPresenter;

public final class WelcomeFragmentInjector {

  public static void injectPresenter(WelcomeFragment instance,
      HelpPresenter<HelpView> presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewHelper(WelcomeFragment instance,
      MvpPresenter<Object> viewHelper) {
    instance.viewHelper = viewHelper;
  }
}
