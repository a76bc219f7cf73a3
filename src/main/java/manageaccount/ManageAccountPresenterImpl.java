package manageaccount;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The screen only attaches and detaches; the shared presenter behaviour (rating prompt, API
 * errors) comes from FeedbackPresenter.
 */
public class ManageAccountPresenterImpl<V extends ManageAccountView> extends FeedbackPresenter<V> implements ManageAccountPresenter<V> {

    public ManageAccountPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
