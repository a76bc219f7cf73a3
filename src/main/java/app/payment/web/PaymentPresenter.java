/*
 * Presenter behind the payment web screen. It turns amounts received from the page into data-layer
 * calls for checkout and card setup, subscribing on the io scheduler and observing on the ui
 * scheduler. Each subscription is added to the composite disposable from FeedbackPresenter.
 * Outcomes are reported to the PaymentWebView as HTML messages or success callbacks: card setup
 * through handleCardSetUpResponse and handleCardSetUpError, checkout through handlePaymentResponse
 * and handlePaymentError.
 */
package app.payment.web;

import com.androidnetworking.error.ANError;

import app.payment.model.CardSetUpRequest;
import app.payment.model.CardSetUpResponse;
import model.PaymentDetailsResponse;

import app.feedback.FeedbackPresenter;

import app.datasource.DataManager;

import app.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class PaymentPresenter<V extends PaymentWebView> extends FeedbackPresenter<V> implements PaymentView<V> {


    public PaymentPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void pay(String amount, String dryRun) {
        // Throws NumberFormatException on a malformed amount; the value itself is not used
        Double.parseDouble(amount.replace("$",""));
        // One-slot array so the response handler can record a failure message and then show it.
        final String message[] = new String[1];
        if(dryRun.equalsIgnoreCase("payment")) {
            // startCheckout gets the fixed arguments 0 and "mobile"; the amount is only passed on
            // to showPaymentSuccess.
            getCompositeDisposable().add(getDataManager()
                    .startCheckout(0,"mobile")
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(paymentResponse -> handlePaymentResponse(amount, message, paymentResponse),
                            throwable -> handlePaymentError(throwable)));


        }
    }


    @Override
    public void addCard(String amount, String ticket) {
        // Every dollar sign is stripped before parsing, so "$12.50" becomes 12.5; malformed text
        // throws NumberFormatException before any request is made.
        double amt = Double.parseDouble(amount.replace("$",""));
        // The stored token is sent with the card-setup request.
        String token = getDataManager().getToken();

getCompositeDisposable().add(
    getDataManager()
            .completeCardSetup(new CardSetUpRequest(amt,ticket,token,"mobile"))
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(cardSetUpResponse -> {
                        handleCardSetUpResponse(cardSetUpResponse);
                    },
                    throwable -> {
                        handleCardSetUpError(throwable);
                    }));
    }

    private void handleCardSetUpResponse(CardSetUpResponse cardSetUpResponse) {
        // Success is a string compared to "true" ignoring case; any other value shows the failure
        // heading with the server's message.
        if(cardSetUpResponse.getSuccess().equalsIgnoreCase("true")) {
            getView().showMessage("<div style='text-align:center'><b>Credit Card Set Up Successful</b><br/>" + cardSetUpResponse.getMessage() + " </div>");
            getView().showCardSetUpSuccess(cardSetUpResponse.getMessage());
        } else {
            getView().showMessage("<div style='text-align:center'><b>Credit Card Set Up Failed</b><br/>" + cardSetUpResponse.getMessage() + " </div>");
        }
    }


    private void handleCardSetUpError(Throwable throwable){
        // Returns early when no view is attached, since every later step calls getView().
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Only ANError failures get a message; any other throwable just turns off the loading
        // state.
        if (throwable instanceof ANError) {
            String errorMessage = "<div style='text-align:center'><b>Credit Card Set Up Failed</b><br/>We are currently experiencing an unexpected network error. Please try again later. We apologize for the inconvenience. </div>";
            getView().showMessage(errorMessage);
        }
    }

    private void handlePaymentResponse(String amount,String[] messageHolder,PaymentDetailsResponse paymentResponse){
        System.out.println(paymentResponse.getReference());
        // On success the view gets the amount and reference; otherwise the server message is
        // stored and shown by the next line.
        if(paymentResponse.getSuccess().equalsIgnoreCase("true"))  getView().showPaymentSuccess(amount,paymentResponse.getReference()); else {messageHolder[0] = paymentResponse.getMessage().toString();}
        if (messageHolder[0] != null) getView().showMessage(messageHolder[0]);
    }


    private void handlePaymentError(Throwable throwable){
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().setLoading(false);
                                if (throwable instanceof ANError) {
                                    String errorMessage = "<div style='text-align:center'><b>Credit Card Set Up Failed</b><br/>We are currently experiencing an unexpected network error. Please try again later. We apologize for the inconvenience. </div>";
                                    getView().showMessage(errorMessage);
                                }
    }


    @Override
    public void clearMessage() {
        // An empty message is shown to clear any earlier one.
        getView().showMessage("");
    }

}
