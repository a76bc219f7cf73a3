/*
 * Drives a payment screen through three asynchronous flows, each subscribed on the io scheduler,
 * delivered on the ui scheduler and held in the shared CompositeDisposable. Loading payment info
 * fetches account status and stores or clears the saved customer code. Entering an amount fetches
 * card status, then either charges the saved card or opens the payment page. Loading a status
 * fetches a checkout result and shows a toast on success. Results and errors reach the user
 * through the PaymentView, mostly as centered HTML messages.
 */
package payment;

import com.androidnetworking.error.ANError;
import com.google.firebase.analytics.FirebaseAnalytics;

import model.ApiStatusResponse;
import model.PaymentResponse;
import model.PaymentRequest;
import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;

import androidx.core.text.HtmlCompat;

import io.reactivex.disposables.CompositeDisposable;

import session.events.SessionEvents;

public class PaymentPresenter<V extends PaymentView>
        extends FeedbackPresenter<V>
        implements PaymentPresenterContract<V> {
    /**
     * Payment outcome events are sent only while this is non-null; a null value just skips
     * logging.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    public PaymentPresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadPaymentInfo() {
        // The indicator is turned off again in handlePaymentInfo or handlePaymentInfoError,
        // whichever ends the request.
        getView().setLoading(true);
        getCompositeDisposable().add(
                getDataManager()
                        .fetchAccountStatus()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handlePaymentInfo,
                                this::handlePaymentInfoError
                        )
        );
    }

    private void handlePaymentInfo(ApiStatusResponse resp) {
        // Status "N" clears the stored customer code and "M" stores the returned one; any other
        // status leaves it unchanged, yet the button text is still set for every non-null
        // response.
        if (resp != null) {
            if ("N".equals(resp.getStatus())) {
                getDataManager().setCustomerCode(null);
            } else if ("M".equals(resp.getStatus())) {
                getDataManager().setCustomerCode(resp.getCustomerCode());
            }
            getView().setPaymentButtonText("Manage payment information");
        }
        getView().setLoading(false);
    }

    private void handlePaymentInfoError(Throwable error) {
        // Errors arriving after the view detaches are dropped; ANError failures go to the shared
        // handleApiError, all others get a generic message.
        if (!isViewAttached()) return;
        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        } else {
            // Mode 0 is HtmlCompat.FROM_HTML_MODE_LEGACY; the div only carries a centering style.
            getView().showMessage(
                    HtmlCompat.fromHtml(
                            "<div style='text-align:center'>" +
                                    "Unexpected network error. Please try again later.</div>",
                            0
                    )
            );
        }
    }

    @Override
    public void onAmountEntered(String text) {
        requestAmountUpdate(text);
    }

    @Override
    public void onAmountTyping(String partialInput) {
        System.out.println("onAmountTyping");
    }

    public void requestAmountUpdate(String strAmount) {
        // Only "$" is stripped before parsing, e.g. "$12.50" becomes 12.5; an empty string, a
        // comma separator or other symbols throw NumberFormatException here, before any request
        // starts.
        double dAmount = Double.parseDouble(strAmount.replace("$", ""));
        // The payment reference is read now, so the value at entry time is the one sent with any
        // saved-card payment.
        String strPaymentIndex = getDataManager().getPaymentReference();
        getCompositeDisposable().add(
                getDataManager()
                        .fetchCardStatus()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                resp -> handleAmountResponse(dAmount, strPaymentIndex, strAmount, resp),
                                this::handleAmountError
                        )
        );
    }

    private void handleAmountResponse(double dAmount,
                                      String strPaymentIndex,
                                      String strAmount,
                                      ApiStatusResponse resp) {
        getView().setLoading(false);
        // A saved card is charged only when a customer code exists and the item list is non-empty;
        // otherwise the view opens the payment page with the original amount text, "$" included.
        if (resp.getCustomerCode() != null && !resp.getItems().isEmpty()) {
            submitPayment(dAmount, resp.getCustomerCode(), strPaymentIndex, "mobile");
        } else {
            getView().openPaymentPage(strAmount, "payment");
        }
    }

    private void handleAmountError(Throwable error) {
        if (!isViewAttached()) return;
        getView().setLoading(false);
        getView().showMessage(
                HtmlCompat.fromHtml(
                        "<div style='text-align:center'>" +
                                "<b>Payment Failed</b><br/>" +
                                "We are currently experiencing an unexpected network error. " +
                                "Please try again later. We apologize for the inconvenience." +
                                "</div>",
                        0
                )
        );
    }

    @Override
    public void loadStatus(String status, String cardType) {
        getCompositeDisposable().add(
                getDataManager()
                        .fetchCheckoutResult(status, cardType)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleStatusResponse,
                                this::handleStatusError
                        )
        );
    }

    private void handleStatusResponse(PaymentResponse resp) {
        // Only the exact lowercase string "true" shows the toast; any other status, including
        // "TRUE", shows nothing.
        if ("true".equals(resp.getStatus())) {
            getView().showToastMessage(resp.getMessage());
        }
    }

    private void handleStatusError(Throwable error) {
        if (!isViewAttached()) return;
        // Non-ANError failures only clear loading here, with no message shown.
        getView().setLoading(false);
        if (error instanceof ANError) {
            handleApiError((ANError) error);
        }
    }

    private void submitPayment(double dInAmount,
                               String strInCustomerCode,
                               String strInIndex,
                               String strInType) {
        // The loading indicator stays on until the saved-card response or error handler clears it.
        getView().setLoading(true);
        getCompositeDisposable().add(
                getDataManager()
                        .payWithSavedCard(
                                new PaymentRequest(dInAmount, strInCustomerCode, strInIndex, strInType)
                        )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                this::handleMonerisResponse,
                                this::handleMonerisError
                        )
        );
    }

    /**
     * Status is compared ignoring case, so "TRUE" counts as success here, unlike in
     * handleStatusResponse; both success and failure embed the server message in the HTML and log
     * a matching analytics event when analytics is set.
     */
    private void handleMonerisResponse(PaymentResponse response) {
        try {
            getView().setLoading(false);
            if (response == null) {
                System.out.println("Error: Moneris response is null");
                getView().showMessage(
                        HtmlCompat.fromHtml(
                                "<div style='text-align:center'>" +
                                        "<b>Payment Failed</b><br/>Empty response from server.</div>",
                                0
                        )
                );
                return;
            }
            if ("true".equalsIgnoreCase(response.getStatus())) {
                String strMessage = "<div style='text-align:center'><b>Payment Successful</b><br/>" +
                        response.getMessage() + "</div>";
                if (mFirebaseAnalytics != null) {
                    mFirebaseAnalytics.logEvent(
                            SessionEvents.Companion.getPaymentSuccessEvent(),
                            null
                    );
                } else {
                    System.out.println("FirebaseAnalytics is not initialized.");
                }
                getView().showHtmlMessage(HtmlCompat.fromHtml(strMessage, 0));
            } else {
                String strMessage = "<div style='text-align:center'><b>Payment Failed</b><br/>" +
                        response.getMessage() + "</div>";
                System.out.println("Error: Payment status is false or unrecognized.");
                if (mFirebaseAnalytics != null) {
                    mFirebaseAnalytics.logEvent(
                            SessionEvents.Companion.getPaymentFailureEvent(),
                            null
                    );
                }
                getView().showMessage(HtmlCompat.fromHtml(strMessage, 0));
            }
        } catch (Exception e) {
            // Any exception thrown while handling the response, including from the view, becomes a
            // generic failure message so the success callback itself does not throw.
            System.out.println("Exception in success callback: " + e.getMessage());
            e.printStackTrace();
            getView().setLoading(false);
            getView().showMessage(
                    HtmlCompat.fromHtml(
                            "<div style='text-align:center'>" +
                                    "<b>Payment Failed</b><br/>" +
                                    "An unexpected error occurred. Please try again later.</div>",
                            0
                    )
            );
        }
    }

    private void handleMonerisError(Throwable throwable) {
        // Every failure of the saved-card request, whatever its type, ends in the same
        // network-error message; ANError is not routed to handleApiError here.
        getView().setLoading(false);
        System.out.println("Throwable in Moneris call: " + throwable.getMessage());
        throwable.printStackTrace();
        getView().showMessage(
                HtmlCompat.fromHtml(
                        "<div style='text-align:center'>" +
                                "<b>Payment Failed</b><br/>" +
                                "Unexpected network error. Please try again later.</div>",
                        0
                )
        );
    }
}
