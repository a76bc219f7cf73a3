/*
 * Hands ActiveSessionFragment its presenter by writing the fragment's presenter field directly.
 */
package session.ui;

/**
 * Sets ActiveSessionFragment's presenter.
 */
public final class ActiveSessionFragmentInjector {
    public static void setPresenter(ActiveSessionFragment instance, SessionPresenter<SessionView> presenter) {
        instance.presenter = presenter;
    }
}
