/*
 * Gives AddAccountFundsFragment its payment presenter by assigning the fragment's package-visible
 * presenter field, which the fragment later attaches itself to in onCreateView.
 */
package com.torderel.accountManagement.ui.authenticated.main.account;

import payment.PaymentPresenterContract;
import payment.PaymentView;

/**
 * Field injection for AddAccountFundsFragment.
 */
public final class AddAccountFundsInjector {
    public static void setPresenter(
            AddAccountFundsFragment fragment,
            PaymentPresenterContract<PaymentView> presenter
    ) {
        fragment.presenter = presenter;
    }
}
