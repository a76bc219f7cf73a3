/*
 * Object exposed to a WebView's JavaScript whose annotated methods forward page events to the
 * payment presenter. The pay callback passes its page and message to addCard, and the cancel and
 * error callbacks both clear the shown message.
 */
package app.payment.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class PaymentJsBridge {

    private Context context;
    PaymentView<PaymentWebView> presenter;

    public PaymentJsBridge(PaymentView<PaymentWebView> presenter, Context context) {
        this.presenter=presenter;
        this.context =  context;
    }

@JavascriptInterface
    public void monerisPay(String msg, String page) {
        // page is passed as addCard's amount and msg as its ticket, so page must hold parseable
        // amount text.
        presenter.addCard(page,msg);
    }

    @JavascriptInterface
    public void monerisCancelTransaction(String msg) {
        presenter.clearMessage();
    }

    @JavascriptInterface
    public void monerisErrorTransaction(String msg) {
        presenter.clearMessage();
    }

    @JavascriptInterface
    public void testNativeMethod(PaymentView<PaymentWebView> presenter) {
        this.presenter=presenter;
    }

}
