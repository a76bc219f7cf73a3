package com.torderel.accountManagement.ui.authenticated.genericinfodialog;

import info.GenericInfoPresenter;
import info.GenericInfoView;

// Sets the presenter on the dialog's package-private field.
public final class GenericInfoDialogInjector {

    /**
     * Must run before onCreateView calls presenter.attachView.
     */
    public static void setPresenter(GenericInfoDialog genericInfoDialog, GenericInfoPresenter<GenericInfoView > presenter) {
        genericInfoDialog.presenter = presenter;
    }
}
