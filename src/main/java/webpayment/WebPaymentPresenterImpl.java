/*
 * Presenter for the payment web page. load shows a spinner and hands the URL and form data to the
 * view to render, and the page-finished callback swaps the spinner for the content. The two
 * outcome callbacks each show a message whose OK closes the page. Every entry point checks for an
 * attached view first, so a callback arriving after detach does nothing.
 */
package webpayment;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Drives the payment form page: loading state, then the outcome the page reports
 * (httpStatusCode 200 = paid, 402 = declined).
 */
public class WebPaymentPresenterImpl<V extends WebPaymentView> extends FeedbackPresenter<V> implements WebPaymentPresenter<V> {

    public WebPaymentPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void load(String url, String data) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        getView().loadContent(url, data);
    }

    @Override
    public void onPageFinished() {
        if (isViewAttached()) {
            getView().showContent();
        }
    }

    @Override
    public void onPaymentSuccess() {
        if (isViewAttached()) {
            // The success text goes through the exit dialog because that dialog's OK closes the
            // page as done; the declined path below closes it as dismissed instead.
            getView().showErrorAndExit("Your payment was processed successfully.");
        }
    }

    @Override
    public void onPaymentDeclined() {
        if (isViewAttached()) {
            getView().showErrorDialog("Your payment was declined. Please try again.");
        }
    }
}
