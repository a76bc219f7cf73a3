/*
 * Presenter for the search screen: reset brings back the map state, and search records the query
 * in the DataManager and then asks the view to show results. Both methods call getView() directly.
 */
package app.search;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Implements {@link SearchView}
 * @param <V>
 */
public class SearchPresenter<V extends SearchScreen> extends FeedbackPresenter<V> implements SearchView<V> {

    public SearchPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    /**
     * Assumes an attached view: getView() is used without an isViewAttached check.
     */
    @Override
    public void reset() {
        getView().hideNoPhonesMessage();
        getView().showMapFragment();
    }

    @Override
    public void search(String query) {
        // The query is stored before showResults, so the data manager already holds the new zone
        // number when the results are shown.
        getDataManager().setZoneNumber(query);
        getView().showResults();
    }
}
