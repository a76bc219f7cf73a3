/*
 * Presenter contract that the payment screen and its JavaScript bridge call into for payments,
 * card setup and clearing messages.
 */
package app.payment.web;

import app.feedback.MvpPresenter;

public interface PaymentView<V extends PaymentWebView> extends MvpPresenter<V> {

    void pay(String amount, String dryRun);

    void addCard(String amount, String ticket);

    void clearMessage();

}
