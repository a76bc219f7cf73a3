package exportreport;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface ExportReportPresenter<V extends ExportReportView> extends MvpPresenter<V> {
    /**
     * Fills the form: the user's email, the last twelve months and the account's phones.
     */
    void onViewPrepared();

    /**
     * Checks the form, showing a message under each missing field, then asks for the report of
     * the month ("MMMM yyyy") for the phone, in the format, to be sent to the email.
     */
    void sendReport(String month, String phoneNumber, String format, String email,
                    TextView formatError, TextView emailError, TextView monthError, TextView phoneError);
}
