/*
 * Callbacks the export-report presenter drives: recipient email, month and phone choices,
 * phone-loading indicator and result dialogs.
 */
package exportreport;

import java.util.List;

import app.feedback.MvpView;

public interface ExportReportView extends MvpView {
    void showSendTo(String emailAddress);

    void showPhoneNumbers(List<String> phoneNumbers);

    void showDates(List<String> reportDates);

    void showDialog(String message);

    void showPhoneLoading();

    void hidePhoneLoading();
}
