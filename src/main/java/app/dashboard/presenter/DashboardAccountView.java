package app.dashboard.presenter;

import app.feedback.MvpPresenter;

/**
 * Presenter contract for views of type {@link DashboardView}.
 */
public interface DashboardAccountView<V extends DashboardView> extends MvpPresenter<V> {

    void saveSettings(String email, Integer conditionId, String statusCode);

    void loadSettings();

    /**
     * Sends the low-balance notification status ("active" or "inactive").
     */
    void updateNotificationStatus(String status);
}
