/*
 * Starts one parking session, then checks that the account report lists it with its zone, address,
 * amount and today's date, and that exporting it mails one report. Before the valid send, the
 * export screen is checked for its validation messages: no format chosen, an empty address, then a
 * malformed address. Mail is read from the test backend by recipient.
 */
package com.torderel.accountManagement.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torderel.accountManagement.JobTest;
import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.report.AccountReportActivity;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import app.datasource.DataManager;
import app.payment.request.MobilePaymentRequest;
import backend.BackendServer;

public class ReportJobTest extends AccountJobTest {

    /**
     * Reads the text of the TextView with the given id under the view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then runs the main looper so any posted validation or dialog shows before the
     * assertions.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pastSessionsAreListedAndAMonthIsMailed() {
        DataManager dm = SignIn.alice();
        // One mobile payment with the action "start" creates the session the report should list.
        dm.payWithMobile(new MobilePaymentRequest("4035550101", "1001", null, null, "start")).blockingFirst();

        AccountReportActivity report = Robolectric.buildActivity(AccountReportActivity.class,
                AccountReportActivity.createIntent(app())).setup().get();
        RecyclerView rv = report.findViewById(R.id.rv_report_details);
        // A row can exist before its text is bound, so the wait requires non-empty zone text.
        waitFor(() -> {
            TextView zone = Rows.row(rv, 0).findViewById(R.id.tv_zone_number);
            return zone != null && zone.getText().length() > 0;
        });
        View row = Rows.row(rv, 0);
        assertEquals("Zone 1001", text(row, R.id.tv_zone_number));
        assertEquals("100 Stephen Ave SW", text(row, R.id.tv_report_zone_address));
        assertEquals("$5.00", text(row, R.id.tv_report_amount_paid));
        // Only the start of the time text is checked: today's full month name and two-digit day,
        // formatted in the Canada locale.
        assertTrue(text(row, R.id.tv_report_start_end_times).startsWith(new SimpleDateFormat("MMMM dd", Locale.CANADA).format(new Date())));

        click(report, R.id.btn_report_show_export);
        ExportReportActivity export = next(report);
        Spinner phones = export.findViewById(R.id.spinner_export_report_phone);
        waitFor(() -> phones.getAdapter() != null);
        // The send-to field is prefilled with the account's e-mail once the phone spinner has its
        // adapter.
        assertEquals("alice@mail.example", text(export.getWindow().getDecorView(), R.id.cet_export_report_send_to));

        // no format and an empty address, then a bad address
        EditText sendTo = export.findViewById(R.id.cet_export_report_send_to);
        sendTo.setText("");
        // One click shows both the format error and the address error, so every field is
        // validated, not just the first that fails.
        click(export, R.id.btn_export_report_send_report);
        assertEquals("Please select a report format.", text(export.getWindow().getDecorView(), R.id.txtErrorExportReportType));
        assertEquals(export.getString(R.string.empty_email), text(export.getWindow().getDecorView(), R.id.txtErrorExportReportSendTo));
        click(export, R.id.rdo_btn_export_report_pdf);
        // An address with no domain suffix gets the invalid-email message instead of the empty
        // one.
        sendTo.setText("reports@mail");
        click(export, R.id.btn_export_report_send_report);
        assertEquals(export.getString(R.string.invalid_email), text(export.getWindow().getDecorView(), R.id.txtErrorExportReportSendTo));

        sendTo.setText("reports@mail.example");
        click(export, R.id.btn_export_report_send_report);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Exactly one mail reaches the address, and its text counts the single session.
        assertEquals(1, BackendServer.mailTo("reports@mail.example").size());
        assertTrue(BackendServer.mailTo("reports@mail.example").get(0).contains("1 sessions"));
    }
}
