package com.torderel.accountManagement.ui.authenticated.lackingfundsdialog;

import presenter.error.ErrorPresenter;
import presenter.error.ErrorView;

// Sets the presenter on the dialog's package-private field.
public final class LackingFundsDialogInjector {

    /**
     * Must run before onCreateView calls presenter.attachView.
     */
    public static void setPresenter(LackingFundsDialog lackingFundsDialog, ErrorPresenter<ErrorView> presenter) {
        lackingFundsDialog.presenter = presenter;
    }
}
