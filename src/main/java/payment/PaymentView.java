/*
 * Payment-screen view callbacks beyond MvpView: open payment page, HTML message, button label.
 */
package payment;

import app.feedback.MvpView;

public interface PaymentView extends MvpView {
    void openPaymentPage(String strStatus, String strCardType);
    void showHtmlMessage(CharSequence htmlContent);
    void setPaymentButtonText(String strText);
}
