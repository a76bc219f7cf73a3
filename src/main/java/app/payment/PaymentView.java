/*
 * View callbacks the payment presenter drives: HTML results, checkout display, processing state,
 * cancellation and the saved transaction id.
 */
package app.payment;

import app.feedback.MvpView;

public interface PaymentView extends MvpView {

    void saveTransactionId(String mTransactionId);

    void setProcessing(boolean processing);

    void showHtml(String text);

    void onPaymentCancelled();

       void showCheckout(String message);
}
