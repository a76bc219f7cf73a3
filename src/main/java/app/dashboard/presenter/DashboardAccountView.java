package app.dashboard.presenter;

import app.feedback.MvpPresenter;

/**
 * Presenter contract for views of type {@link DashboardView}.
 */
public interface DashboardAccountView<V extends DashboardView> extends MvpPresenter<V> {

    void selectAccount(String param0, Integer param1, String param2);

    void refresh();

    /**
     * Sets the account title to the given text.
     */
    void setAccountTitle(String title);
}
