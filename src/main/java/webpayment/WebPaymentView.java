package webpayment;

import app.feedback.MvpView;

public interface WebPaymentView extends MvpView {
    void showContent();

    void showLoading();

    void loadContent(String requestUrl, String requestData);

    /**
     * Shows the message; its OK closes the payment page as done.
     */
    void showErrorAndExit(String errorMessage);

    /**
     * Shows the message; its OK closes the payment page as dismissed.
     */
    void showErrorDialog(String errorMessage);
}
