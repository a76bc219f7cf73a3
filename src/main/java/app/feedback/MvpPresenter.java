/*
 * Presenter contract: attach and detach a view, lifecycle callbacks, final dispose.
 */
package app.feedback;

public interface MvpPresenter<V extends MvpView> {
    void onStart(V v);

    void attachView(V mvpView);

    void onResume(V v);

    void onPause(V v);

    void dispose();

    void detachView();
}
