package parkafriend;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The screen only attaches and detaches; the shared presenter behaviour (rating prompt, API
 * errors) comes from FeedbackPresenter.
 */
public class ParkAFriendPresenterImpl<V extends ParkAFriendView> extends FeedbackPresenter<V> implements ParkAFriendPresenter<V> {

    public ParkAFriendPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
