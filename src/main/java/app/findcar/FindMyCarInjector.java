/*
 * Writes a presenter into FindMyCarFragment's package-private field, which works only because both
 * classes share a package.
 */
package app.findcar;

public final class FindMyCarInjector {
    public static void setPresenter(FindMyCarFragment fragment, FindMyCarMvpPresenter<FindMyCarMvpView> presenter) {
        fragment.presenter = presenter;
    }
}
