/*
 * Exposes three methods to a WebView's JavaScript through @JavascriptInterface, each forwarding a
 * checkout page event to the held presenter: cancellation, the page's checkout message (passed on
 * with "mobile" as the second argument), and an error.
 */
package app.payment;

import android.webkit.JavascriptInterface;

/**
 * Forwards the JavaScript callbacks of the Moneris checkout page to the payment presenter.
 */
public class MonerisJsBridge {

    PaymentPresenter<PaymentView> presenter;

    public MonerisJsBridge(PaymentPresenter<PaymentView> presenter) {
        this.presenter = presenter;
    }

    @JavascriptInterface
    public void monerisCancelTransaction(final String errorId) {
        presenter.cancelTransaction();
    }

    @JavascriptInterface
    public void monerisCheckoutPage(final String message)  {
        presenter.checkout(message,"mobile");
    }


    @JavascriptInterface
    public void monerisErrorTransaction(final String errorMessage) {
        presenter.monerisError();
    }
}
