/*
 * Adds showMap, which the fragment calls once its view is ready, to the attachView and detachView
 * calls inherited from MvpPresenter.
 */
package app.findcar;

import app.feedback.MvpPresenter;

public interface FindMyCarMvpPresenter<V extends FindMyCarMvpView> extends MvpPresenter<V> {
    void showMap();
}
