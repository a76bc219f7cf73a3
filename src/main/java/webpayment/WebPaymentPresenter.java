package webpayment;

import app.feedback.MvpPresenter;

public interface WebPaymentPresenter<V extends WebPaymentView> extends MvpPresenter<V> {
    /**
     * Loads the payment form (HTML data with its base URL).
     */
    void load(String url, String data);

    void onPageFinished();

    void onPaymentSuccess();

    void onPaymentDeclined();
}
