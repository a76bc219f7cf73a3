/*
 * View side of the monthly report: receives the period text and its transactions.
 */
package accountreport;

import java.util.List;

import app.feedback.MvpView;
import models.ReportItem;

public interface AccountReportView extends MvpView {
    void showReports(List<ReportItem> reports);

    void showReportDate(String date);
}
