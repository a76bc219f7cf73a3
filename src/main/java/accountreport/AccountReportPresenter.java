package accountreport;

import app.feedback.MvpPresenter;

public interface AccountReportPresenter<V extends AccountReportView> extends MvpPresenter<V> {
    /**
     * Loads the parking transactions of the current month.
     */
    void onViewPrepared();
}
