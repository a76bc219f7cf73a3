/*
 * Loads the saved card and removes it on behalf of the attached view. Each request runs on the io
 * scheduler, answers on the ui scheduler and is held in the shared CompositeDisposable. Both
 * requests turn the view's loading state on and send failures to one handler, which clears loading
 * and passes an ANError to handleApiError. Every callback checks that the view is still attached
 * before it touches the view.
 */
package creditcard;

import com.androidnetworking.error.ANError;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import billing.CardResponse;
import model.ApiStatusResponse;

/**
 * Shows the saved (Moneris) credit card and removes it.
 */
public class MonerisPresenterImpl<V extends MonerisView> extends FeedbackPresenter<V> implements MonerisPresenter<V> {

    public MonerisPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getCardDetails() {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .fetchCardDetails()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCardLoaded, this::onError));
    }

    private void onCardLoaded(ApiStatusResponse card) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // A null or empty card number counts as no saved card, so the view gets a message instead
        // of the details.
        if (card.getCardNumber() == null || card.getCardNumber().isEmpty()) {
            getView().showErrorMessage("No credit card information was found.");
            return;
        }
        getView().showCardDetails(card);
    }

    @Override
    public void removeCard() {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .removeCard()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCardRemoved, this::onError));
    }

    private void onCardRemoved(CardResponse response) {
        // The saved-card flag is cleared before the attach check, so the stored state follows the
        // server even when the view has already gone.
        getDataManager().setHasCreditCardSaved(false);
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Success is also reported through showErrorMessage, so pressing its OK closes the screen
        // after a removal.
        getView().showErrorMessage("Your credit card information has been removed.");
    }

    private void onError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // API errors go to handleApiError from FeedbackPresenter; any other throwable shows a
        // generic retry message.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        } else {
            getView().showErrorMessage("Something went wrong. Please try again.");
        }
    }
}
