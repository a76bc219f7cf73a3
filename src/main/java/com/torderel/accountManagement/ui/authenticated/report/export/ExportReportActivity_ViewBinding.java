/*
 * Connects ExportReportActivity to its layout. The constructor finds each bound view by id, stores
 * it in the matching field and attaches click handlers to the two format buttons and the send
 * button. The format buttons are both fields and click targets, so each is found once as a plain
 * View, kept for unbind and then cast to RadioButton. unbind nulls every field, removes the three
 * handlers and then defers to the base binding; calling it a second time throws.
 */
package com.torderel.accountManagement.ui.authenticated.report.export;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class ExportReportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExportReportActivity target;

    /**
     * Views that carry click handlers, kept so unbind can detach them.
     */
    private View pdfClickView;
    private View xlsClickView;
    private View sendClickView;

    @UiThread
    public ExportReportActivity_ViewBinding(final ExportReportActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.export_report_toolbar, "field 'toolbar'", Toolbar.class);
        target.spinnerDates = Utils.findRequiredViewAsType(source, R.id.spinner_export_report_date, "field 'spinnerDates'", Spinner.class);
        target.spinnerPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.spinner_export_report_phone, "field 'spinnerPhoneNumbers'", Spinner.class);

        View view;

        // The quoted text appears in the error if the id is missing, and it names both the field
        // and the handler that need it.
        view = Utils.findRequiredView(source, R.id.rdo_btn_export_report_pdf, "field 'rdoBtnExportReportPdf' and method 'onExportReportPdfClick'");
        // castView throws if the view found is not a RadioButton.
        target.rdoBtnExportReportPdf = Utils.castView(view, R.id.rdo_btn_export_report_pdf, "field 'rdoBtnExportReportPdf'", RadioButton.class);
        pdfClickView = view;
        // Debounced, so a burst of taps runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExportReportPdfClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rdo_btn_export_report_xlsx, "field 'rdoBtnExportReportXlsx' and method 'onExportReportXlsClick'");
        target.rdoBtnExportReportXlsx = Utils.castView(view, R.id.rdo_btn_export_report_xlsx, "field 'rdoBtnExportReportXlsx'", RadioButton.class);
        xlsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExportReportXlsClick();
            }
        });

        target.cetExportReportSendTo = Utils.findRequiredViewAsType(source, R.id.cet_export_report_send_to, "field 'cetExportReportSendTo'", EditText.class);
        target.pbLoadingPhones = Utils.findRequiredViewAsType(source, R.id.pb_loading_phones, "field 'pbLoadingPhones'", ProgressBar.class);
        target.txtErrorExportReportType = Utils.findRequiredViewAsType(source, R.id.txtErrorExportReportType, "field 'txtErrorExportReportType'", TextView.class);
        target.txtErrorExportSendTo = Utils.findRequiredViewAsType(source, R.id.txtErrorExportReportSendTo, "field 'txtErrorExportSendTo'", TextView.class);
        // The lookups are independent of each other, so their order here has no effect.
        target.txtErrorMobile = Utils.findRequiredViewAsType(source, R.id.txtErrorMobile, "field 'txtErrorMobile'", TextView.class);
        target.txtErrorDate = Utils.findRequiredViewAsType(source, R.id.txtErrorDate, "field 'txtErrorDate'", TextView.class);

        // The send button is only a click target, so it is kept for unbind but not stored in an
        // activity field.
        view = Utils.findRequiredView(source, R.id.btn_export_report_send_report, "method 'onExportReportSendClick'");
        sendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExportReportSendClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ExportReportActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated call hit the check above.
        this.target = null;
        target.toolbar = null;
        target.spinnerDates = null;
        target.spinnerPhoneNumbers = null;
        target.rdoBtnExportReportPdf = null;
        target.rdoBtnExportReportXlsx = null;
        target.cetExportReportSendTo = null;
        target.pbLoadingPhones = null;
        target.txtErrorExportReportType = null;
        target.txtErrorExportSendTo = null;
        target.txtErrorMobile = null;
        target.txtErrorDate = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        pdfClickView.setOnClickListener(null);
        pdfClickView = null;
        xlsClickView.setOnClickListener(null);
        xlsClickView = null;
        sendClickView.setOnClickListener(null);
        sendClickView = null;

        // Base unbind runs last, after this class has cleared its own fields and handlers.
        super.unbind();
    }
}
