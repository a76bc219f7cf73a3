/*
 * View contract that SearchPresenter calls to switch between results and the map.
 */
package app.search;

import app.feedback.MvpView;

public interface SearchScreen extends MvpView {
    void showResults();

    void showMapFragment();

    void hideNoPhonesMessage();
}
