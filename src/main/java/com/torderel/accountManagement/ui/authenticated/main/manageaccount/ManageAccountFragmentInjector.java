/*
 * Writes the presenter into ManageAccountFragment's package-private field, which it can reach only
 * because both classes share a package.
 */
package com.torderel.accountManagement.ui.authenticated.main.manageaccount;

import manageaccount.ManageAccountPresenter;
import manageaccount.ManageAccountView;

/**
 * Sets ManageAccountFragment's injected presenter.
 */
public final class ManageAccountFragmentInjector {
    public static void setPresenter(ManageAccountFragment instance, ManageAccountPresenter<ManageAccountView> presenter) {
        instance.presenter = presenter;
    }
}
