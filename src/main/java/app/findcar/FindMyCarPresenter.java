/*
 * Presenter whose only behaviour is showMap, which asks the attached view to show its map
 * fragment. The data manager, scheduler provider and disposables are passed straight to
 * FeedbackPresenter.
 */
package app.findcar;

import io.reactivex.disposables.CompositeDisposable;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;

public class FindMyCarPresenter<V extends FindMyCarMvpView> extends FeedbackPresenter<V> implements FindMyCarMvpPresenter<V> {
    public FindMyCarPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override // app.findcar.FindMyCarMvpPresenter
    public void showMap() {
        // Relies on a view being attached, so it is called only between attachView and detachView,
        // as FindMyCarFragment.onViewReady does.
        getView().showMapFragment();
    }
}
