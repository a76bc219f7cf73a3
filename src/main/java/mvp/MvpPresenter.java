package mvp;

/**
 * Presenter of the screens that have nothing to load (contact us, small-car discount, welcome,
 * low-balance dialog): it only holds the view between attachView and detachView.
 */
public class MvpPresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
