package app.payment.web;

import app.feedback.MvpView;

/**
 * Screen callbacks. showMessage takes HTML, and clearMessage sends it an empty string.
 */
public interface PaymentWebView extends MvpView {


    void showPaymentSuccess(String token, String licenceReference);

    void showCardSetUpSuccess(String authCode);

    void showMessage(String licenceNumber);
}
