/*
 * Prepares and submits the monthly-report form. onViewPrepared fills in the user's email and a
 * twelve-entry month list, then loads the account's phone numbers asynchronously. sendReport
 * checks the picked values and parses the month text with the same MONTH_FORMAT used to build that
 * list. It then turns the month into a first-to-last-day date range and sends a ReportRequest.
 * Both network calls run on the io scheduler, answer on the ui scheduler and are held in the
 * shared CompositeDisposable.
 */
package exportreport;

import android.view.View;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;
import app.model.report.ReportRequest;
import app.model.report.ReportSummary;
import app.phones.model.AccountItem;
import app.rx.SchedulerProvider;
import app.util.AppUtils;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends a month's account report by email for one of the account's phones, as PDF or XLSX.
 */
public class ExportReportPresenterImpl<V extends ExportReportView> extends FeedbackPresenter<V> implements ExportReportPresenter<V> {

    /**
     * Pattern of a full month name and a four-digit year, used both to build the month list and to
     * parse the chosen month back.
     */
    static final String MONTH_FORMAT = "MMMM yyyy";
    /**
     * Day-precision pattern for the two range bounds sent in ReportRequest.
     */
    static final String REQUEST_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Number of month entries offered, counting the current month.
     */
    static final int MONTHS = 12;

    public ExportReportPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onViewPrepared() {
        if (!isViewAttached()) {
            return;
        }
        getView().showSendTo(getDataManager().getCurrentUserEmail());

        // This month first, then the eleven before it.
        List<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < MONTHS; i++) {
            months.add(AppUtils.formatDate(calendar.getTime(), MONTH_FORMAT));
            // Calendar.add crosses year boundaries, so stepping back from the first month of a
            // year gives the last month of the previous year.
            calendar.add(Calendar.MONTH, -1);
        }
        getView().showDates(months);

        getView().showPhoneLoading();
        getCompositeDisposable().add(getDataManager()
                .fetchPhoneNumbers()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onPhonesLoaded, this::onPhonesError));
    }

    /**
     * Phones are shown in national format, in the order received; sendReport later reduces the
     * chosen number back to digits.
     */
    private void onPhonesLoaded(List<AccountItem> phones) {
        if (!isViewAttached()) {
            return;
        }
        List<String> numbers = new ArrayList<>();
        for (AccountItem phone : phones) {
            numbers.add(AppUtils.formatNationalPhone(phone.getPhoneNumber()));
        }
        getView().hidePhoneLoading();
        getView().showPhoneNumbers(numbers);
    }

    private void onPhonesError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().hidePhoneLoading();
        // API errors go to handleApiError; any other failure shows a retry dialog, and the phone
        // spinner is hidden in both cases.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        } else {
            getView().showDialog("Could not load phone numbers. Please try again.");
        }
    }

    @Override
    public void sendReport(String month, String phoneNumber, String format, String email,
                           TextView formatError, TextView emailError, TextView monthError, TextView phoneError) {
        // Each check runs even after an earlier one fails, so every missing field shows its
        // message at once.
        boolean valid = true;
        if (month == null || month.isEmpty()) {
            monthError.setText("Please select a month.");
            monthError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            phoneError.setText("Please select a phone number.");
            phoneError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (format == null || format.isEmpty()) {
            formatError.setText("Please select a report format.");
            formatError.setVisibility(View.VISIBLE);
            valid = false;
        }
        // The email is trimmed before both the blank check and the format check, so surrounding
        // spaces neither fail validation nor reach the request.
        if (email == null || email.trim().isEmpty()) {
            emailError.setText(R.string.empty_email);
            emailError.setVisibility(View.VISIBLE);
            valid = false;
        } else if (!AppUtils.isValidEmail(email.trim())) {
            emailError.setText(R.string.invalid_email);
            emailError.setVisibility(View.VISIBLE);
            valid = false;
        }
        // Field messages are set even when no view is attached; the request goes out only when
        // every field passed and a view is attached.
        if (!valid || !isViewAttached()) {
            return;
        }

        Date start;
        try {
            // Parsing uses the default locale; text that does not match MONTH_FORMAT reuses the
            // missing-month message and sends nothing.
            start = new SimpleDateFormat(MONTH_FORMAT, Locale.getDefault()).parse(month);
        } catch (ParseException e) {
            monthError.setText("Please select a month.");
            monthError.setVisibility(View.VISIBLE);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // The parsed date is the first of the month, so setting the day to getActualMaximum gives
        // the last day (28 or 29 in February, 30 in April), and the range covers the whole month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date end = calendar.getTime();

        // The phone is stripped to digits by AppUtils.digitsOnly, which undoes the national
        // formatting used for display.
        ReportRequest request = new ReportRequest(AppUtils.formatDate(start, REQUEST_DATE_FORMAT),
                AppUtils.formatDate(end, REQUEST_DATE_FORMAT), email.trim(),
                AppUtils.digitsOnly(phoneNumber), format);

        getView().setLoading(true);
        getCompositeDisposable().add(getDataManager()
                .exportReport(request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onReportSent, this::onReportError));
    }

    private void onReportSent(ReportSummary summary) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        String message = summary.getMessage();
        // A null or empty server message falls back to a fixed confirmation.
        getView().showDialog(message != null && !message.isEmpty() ? message : "The report was sent to your email.");
    }

    private void onReportError(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getView().setLoading(false);
        // API errors go to handleApiError; any other throwable shows a retry dialog.
        if (throwable instanceof ANError) {
            handleApiError((ANError) throwable);
        } else {
            getView().showDialog("The report could not be sent. Please try again.");
        }
    }
}
