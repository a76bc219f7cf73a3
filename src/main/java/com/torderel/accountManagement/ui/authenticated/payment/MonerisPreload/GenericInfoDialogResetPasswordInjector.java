/*
 * Static setter that assigns the dialog's package-private presenter field, so it only works from
 * this package.
 */
package com.torderel.accountManagement.ui.authenticated.payment.MonerisPreload;

import genericinfo.GenericInfoPresenter;
import genericinfo.GenericInfoView;

public final class GenericInfoDialogResetPasswordInjector {

    public static void injectPresenter(GenericInfoDialogResetPassword target, GenericInfoPresenter<GenericInfoView> presenter){
        target.presenter = presenter;
    }
}
