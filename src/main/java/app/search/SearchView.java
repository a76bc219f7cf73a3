package app.search;

import app.feedback.MvpPresenter;

/**
 * Search View interface
 * @param <V>
 */
public interface SearchView<V extends SearchScreen> extends MvpPresenter<V> {

    /**
     * Initialise the hidden search views
     */
    void reset();

    /**
     * Stores the query as the zone number and shows the results
     * @param query
     */
    void search(String query);

}
