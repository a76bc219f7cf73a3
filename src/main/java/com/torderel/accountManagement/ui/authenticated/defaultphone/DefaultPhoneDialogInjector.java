package com.torderel.accountManagement.ui.authenticated.defaultphone;

import phone.DefaultPhoneView;
import phone.PhonePresenter;

// Sets the presenter on the dialog's package-private field.
public final class DefaultPhoneDialogInjector {

    /**
     * Must run before onCreateView calls presenter.attachView.
     */
    public static void setPresenter(DefaultPhoneDialog defaultPhoneDialog, PhonePresenter<DefaultPhoneView>
            presenter) {
        defaultPhoneDialog.presenter = presenter;
    }
}
