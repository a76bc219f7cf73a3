package presenter.error;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;

import fb.a_2;

import app.rx.SchedulerProvider;

public class ErrorPresenter<V extends ErrorView> extends FeedbackPresenter<V> {

    public ErrorPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, a_2 compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * No isViewAttached check here, unlike the zone callbacks, so call this only while a view is
     * attached.
     */
    public void notifyViewError() {
        getView().onError2();
    }
}
