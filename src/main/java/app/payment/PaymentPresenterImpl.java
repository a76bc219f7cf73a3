/*
 * Runs the payment flow against the data manager and reports each result to the payment view.
 * startPayment first fetches the saved-card status: with a transaction id it charges the saved
 * card, otherwise it requests a checkout page for the view to show. Events from that page come
 * back through checkout, cancelTransaction and monerisError. checkout fetches the final result,
 * shows it as an HTML panel and, on success, saves it as a transaction id. Each request runs on
 * the io scheduler, delivers on the ui scheduler and is added to the shared CompositeDisposable.
 */
package app.payment;

import io.reactivex.disposables.CompositeDisposable;

import android.text.TextUtils;

import com.androidnetworking.error.ANError;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import model.ApiStatusResponse;
import model.PaymentDetailsResponse;
import model.PaymentRequest;
import model.PaymentResponse;
import app.rx.SchedulerProvider;
import session.events.SessionEvents;

public class PaymentPresenterImpl<V extends PaymentView> extends FeedbackPresenter<V> implements PaymentPresenter<V> {

    FirebaseAnalytics analytics;

    public PaymentPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) { super(dataManager, schedulerProvider, compositeDisposable);}

    private void sendPayment(double amount, String mobile){
        final String[] paymentInfo = new String[1];
        getCompositeDisposable().add(getDataManager().startCheckout(amount,mobile)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onSendPaymentResult(paymentInfo,response),
                        error -> onSendPaymentError(error)));
    }

    private void onSendPaymentResult(String[] paymentInfo,final PaymentDetailsResponse response) {
        // The success flag is a string compared ignoring case, so "true" and "TRUE" both show the
        // checkout page; any other value shows the reply's message as HTML instead.
        if (response.getSuccess().equalsIgnoreCase("true")) {

            getView().showCheckout(response.getCheckout());

            getView().setLoading(false);
        } else {
            paymentInfo[0] = response.getMessage().toString();
            getView().showHtml(paymentInfo[0]);
            getView().setLoading(false);
        }
    }

    /**
     * Returns early when no view is attached, so a late failure touches no view; only an ANError
     * reaches handleApiError, and other errors just clear loading.
     */
    private void onSendPaymentError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    private void onPaymentResult(PaymentResponse response) {
        // A status of "true", in any case, shows the returned message as HTML; anything else shows
        // a retry toast.
        if (response.getStatus().equalsIgnoreCase("true")){
            getView().showHtml(response.getMessage());
        }else{
            getView().showToastMessage("Please Try again..");
        }
    }

    private void onPaymentError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    private void showPaymentResult(PaymentResponse response) {
        getView().setLoading(false);
        getView().setProcessing(false);

        // Exact, case-sensitive match: only "false" and "failed" count as failure, and every other
        // status is shown as success.
        if (response.getStatus().equals("false") || response.getStatus().equals("failed")){
            // The message is HTML-escaped before it goes into the markup, and String.valueOf turns
            // a null message into the text "null".
            getView().showHtml("<div style='text-align:center'><b>Payment Failed</b><br/> " + TextUtils.htmlEncode(String.valueOf(response.getMessage())) + " </div>");
            if (analytics != null) {
                analytics.logEvent(SessionEvents.Companion.getPaymentFailureEvent(), null);
            }
        }else{
            // Success uses the same panel layout with the escaped message; the message is then
            // stored unescaped as the transaction id.
            getView().showHtml("<div style='text-align:center'><b>Payment Successful</b><br/> "+ TextUtils.htmlEncode(String.valueOf(response.getMessage())) + " </div>");
            // save the payment id
            getView().saveTransactionId(response.getMessage());

            if (analytics != null) {
                analytics.logEvent(SessionEvents.Companion.getPaymentSuccessEvent(), null);
            }
        }
    }

    private void showPaymentNetworkError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setLoading(false);
        getView().setProcessing(false);

        // Only an ANError also gets the network failure panel; other errors just end loading and
        // processing, and nothing is shown.
        if (error instanceof ANError) {
            handleApiError((ANError) error);
            getView().showHtml("<div style='text-align:center'><b>Payment Failed</b><br/> We are currently experiencing an unexpected network error. Please try again later. We apologize for the inconvenience </div>");
        }
    }

    private void onPaymentDetails(double amount, String mobile, ApiStatusResponse status) {
        // Charging the saved card needs both a non-null transaction id and a non-empty status;
        // otherwise a new checkout page is requested. Either way, loading is cleared as soon as
        // the request starts, before its reply arrives.
        if (status.getTransactionId() != null && !status.getStatus().equals("")){
            submitPayment(amount,status.getTransactionId(),mobile,"mobile");
            getView().setLoading(false);
        }else{
            sendPayment(amount,"mobile");
            getView().setLoading(false);
        }
    }

    private void onPaymentDetailsError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }

        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    /**
     * Sends a PaymentRequest built from the amount, transaction id, token and type; the reply goes
     * to onPaymentResult and any failure goes to onPaymentError.
     */
    private void submitPayment(double amount, String transactionId, String mobile, String type){
        getCompositeDisposable().add(getDataManager().payWithSavedCard(new PaymentRequest(amount,transactionId,mobile,type))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onPaymentResult(response),
                        error -> onPaymentError(error)));
    }

    @Override
    public void monerisError() {
        getView().showHtml("Moneris Error");

        getView().showHtml("<div style='text-align:center'><b>Payment Failed</b><br/> Transaction was declined by the bank. Please try a different payment method or contact your bank.</div>");
    }

    @Override
    public void startPayment(String amount) {
        // Every "$" is removed before parsing, so "$12.50" becomes 12.5; text that is still not a
        // number, such as an empty string, makes parseDouble throw NumberFormatException before
        // any request starts.
        amount = amount.replace("$","");
        double totalAmount = Double.parseDouble(amount);
        // The registration token is read once here and later passed as the mobile argument of the
        // saved-card charge.
        final String mobile = getDataManager().getRegistrationToken();
        // onPaymentDetails then starts the one payment request: the saved card's or a checkout page.
        getCompositeDisposable().add(getDataManager().fetchCardStatus()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onPaymentDetails(totalAmount,mobile,response),
                        error -> onPaymentDetailsError(error)));
    }

    @Override
    public void checkout(String message, String mobile) {
        // Reached from the checkout page bridge with the page's message; the fetched result goes
        // to showPaymentResult and any failure goes to showPaymentNetworkError.
        getCompositeDisposable().add(getDataManager().fetchCheckoutResult(message,mobile)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::showPaymentResult, this::showPaymentNetworkError));
    }

    @Override
    public void cancelTransaction() {
        getView().onPaymentCancelled();
    }
}
