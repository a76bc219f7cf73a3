/*
 * View contract the payment presenter reports to: payment success with amount and reference,
 * card-setup success, and HTML messages.
 */
package app.payment.web;

import app.feedback.MvpView;

public interface PaymentWebView extends MvpView {


    void showPaymentSuccess(String amount, String reference);

    void showCardSetUpSuccess(String message);

    void showMessage(String message);
}
