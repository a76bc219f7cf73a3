/*
 * Assigns the presenter directly into the fragment's field, as member injection does.
 */
package app.brarevo;

/**
 * Sets CydeTecFragment's injected presenter.
 */
public final class CydeTecFragmentInjector {
    public static void setPresenter(CydeTecFragment instance, CydeTecPresenter<CydeTecView> presenter) {
        instance.presenter = presenter;
    }
}
