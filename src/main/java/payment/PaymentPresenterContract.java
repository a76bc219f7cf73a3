/*
 * Actions a payment screen asks its presenter for: account info, amount entry and typing, checkout
 * status.
 */
package payment;

import app.feedback.MvpPresenter;

public interface PaymentPresenterContract<V extends PaymentView> extends MvpPresenter<V> {
    void loadPaymentInfo();
    void onAmountEntered(String amount);
    void onAmountTyping(String partialInput);
    void loadStatus(String type, String country);
}
