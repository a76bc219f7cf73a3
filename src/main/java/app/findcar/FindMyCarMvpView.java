/*
 * Adds showMapFragment, through which the presenter asks the view to place the map, to the
 * inherited MvpView feedback calls.
 */
package app.findcar;

import app.feedback.MvpView;

public interface FindMyCarMvpView extends MvpView {
    void showMapFragment();
}
