/*
 * Presenter that forwards an error signal to its view's onViewError, using the shared data and
 * scheduler wiring of FeedbackPresenter.
 */
package presenter.error;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;

import io.reactivex.disposables.CompositeDisposable;

import app.rx.SchedulerProvider;

public class ErrorPresenter<V extends ErrorView> extends FeedbackPresenter<V> {

    public ErrorPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void notifyViewError() {
        // Calls the view right away; it is meant to be used while a view is attached.
        getView().onViewError();
    }
}
