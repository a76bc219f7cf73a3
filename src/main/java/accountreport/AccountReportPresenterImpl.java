/*
 * Works out the period from the first of this month to now, shows it on the view, then requests
 * the account's transactions for it on the io scheduler. The answer comes back on the ui scheduler
 * to onReportsLoaded or onReportsError, and each of them ends the loading state first.
 */
package accountreport;

import com.androidnetworking.error.ANError;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.model.report.ReportRequest;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import io.reactivex.disposables.CompositeDisposable;
import models.ReportItem;

/**
 * Loads the account's parking transactions from the first of this month until today, and shows
 * that period as the report date.
 */
public class AccountReportPresenterImpl<V extends AccountReportView> extends FeedbackPresenter<V> implements AccountReportPresenter<V> {

    /**
     * Day-precision form sent in the request, so the clock time carried by start and end is
     * dropped.
     */
    static final String REQUEST_DATE_FORMAT = "yyyy-MM-dd";
    static final String SHOWN_DATE_FORMAT = "MMMM dd, yyyy";

    public AccountReportPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onViewPrepared() {
        if (!isViewAttached()) {
            return;
        }
        Date end = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        // Only the day field changes, so start keeps this month, year and time of day; on the 15th
        // the period runs from the 1st to the 15th, and on the 1st both ends fall on the same day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date start = calendar.getTime();

        getView().showReportDate(AppUtils.formatDate(start, SHOWN_DATE_FORMAT) + " - "
                + AppUtils.formatDate(end, SHOWN_DATE_FORMAT));
        getView().setLoading(true);

        ReportRequest request = new ReportRequest(AppUtils.formatDate(start, REQUEST_DATE_FORMAT),
                AppUtils.formatDate(end, REQUEST_DATE_FORMAT), getDataManager().getCurrentUserEmail(), null, null);
        getCompositeDisposable().add(getDataManager()
                .fetchReports(request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onReportsLoaded, this::onReportsError));
    }

    private void onReportsLoaded(List<ReportItem> reports) {
        // The view may have detached while the request ran, so it is checked again before use.
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        getView().showReports(reports);
    }

    private void onReportsError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // Other errors only end the loading state; no message is shown.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        }
    }
}
