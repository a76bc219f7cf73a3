/*
 * Assigns PhoneActivity's presenter, adapter and layout manager from outside the class, with one
 * static setter per field. All three must be set before onCreate calls attachView, setListener and
 * setupViews.
 */
package com.torderel.accountManagement.ui.authenticated.phone;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.phones.PhonePresenter;
import app.phones.PhonesView;

public final class PhoneActivityInjector {
  public static void setLayoutManager(PhoneActivity instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void setAdapter(PhoneActivity instance, PhoneAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setPresenter(PhoneActivity instance, PhonePresenter<PhonesView> presenter) {
    instance.presenter = presenter;
  }
}
