/*
 * Contract for the payment flow: startPayment begins a payment, and the other methods handle
 * checkout page events.
 */
package app.payment;

import app.feedback.MvpPresenter;

public interface PaymentPresenter<V extends PaymentView> extends MvpPresenter<V> {

    void monerisError();
    void startPayment(String amount);
    void checkout(String transactionId, String mobile);

    void cancelTransaction();
}
