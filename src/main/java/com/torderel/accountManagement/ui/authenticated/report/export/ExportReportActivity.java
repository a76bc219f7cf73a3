/*
 * Collects the export options for a report (date, phone number, file format and destination email)
 * and passes them to the presenter when the send button is pressed. onCreate binds the views,
 * injects and attaches the presenter, and then setupViews asks it to prepare. The presenter fills
 * the spinners and the email field through showDates, showPhoneNumbers and showSendTo, and it
 * switches the phone loading indicator on and off. The two format buttons restyle each other and
 * record the chosen label in selectedFormat. A dialog raised through showDialog closes the screen
 * when OK is pressed.
 */
package com.torderel.accountManagement.ui.authenticated.report.export;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import exportreport.ExportReportPresenter;
import exportreport.ExportReportView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class ExportReportActivity extends BaseActivity implements ExportReportView {

    @BindView(R.id.export_report_toolbar)
    Toolbar toolbar;

    @BindView(R.id.spinner_export_report_date)
    Spinner spinnerDates;

    @BindView(R.id.spinner_export_report_phone)
    Spinner spinnerPhoneNumbers;

    @BindView(R.id.rdo_btn_export_report_pdf)
    RadioButton rdoBtnExportReportPdf;

    @BindView(R.id.rdo_btn_export_report_xlsx)
    RadioButton rdoBtnExportReportXlsx;

    @BindView(R.id.cet_export_report_send_to)
    EditText cetExportReportSendTo;

    @BindView(R.id.pb_loading_phones)
    ProgressBar pbLoadingPhones;

    @BindView(R.id.txtErrorExportReportType)
    TextView txtErrorExportReportType;

    @BindView(R.id.txtErrorExportReportSendTo)
    TextView txtErrorExportSendTo;

    @BindView(R.id.txtErrorDate)
    TextView txtErrorDate;

    @BindView(R.id.txtErrorMobile)
    TextView txtErrorMobile;

    /**
     * Label text of the last tapped format button. It stays null until one is pressed, and that
     * null is passed to the presenter unchanged.
     */
    private String selectedFormat;

    @Inject
    ExportReportPresenter<ExportReportView> presenter;

    public static Intent createIntent(Context context){
        return new Intent(context, ExportReportActivity.class);
    }

    @Override
    public void showSendTo(String emailAddress) { cetExportReportSendTo.setText(emailAddress); }

    @Override
    public void showPhoneNumbers(List<String> phoneNumbers) {
        ArrayAdapter<String> phoneNumberAdapter = new ArrayAdapter<>(ExportReportActivity.this, android.R.layout.simple_spinner_dropdown_item, phoneNumbers);
        phoneNumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPhoneNumbers.setAdapter(phoneNumberAdapter);
        // Preselects the last entry; with three numbers, for example, index 2 is selected.
        spinnerPhoneNumbers.setSelection(phoneNumbers.size() - 1);
    }

    @Override
    public void showDates(List<String> reportDates) {
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(ExportReportActivity.this, android.R.layout.simple_spinner_dropdown_item, reportDates);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDates.setAdapter(dateAdapter);
        // Dates always start on the first entry.
        spinnerDates.setSelection(0);
    }

    @Override
    public void showDialog(String message) {
        // The dialog is cancelable, so dismissing it any way other than OK leaves this screen
        // open; only OK finishes it.
        new AlertDialog.Builder(this).setCancelable(true).setTitle(null).setMessage(message)
                .setPositiveButton("OK",
                        (dialog, which) -> finishAfterAlert(dialog, which))
                .create().show();
    }

    private void finishAfterAlert(DialogInterface dialog, int which) {
        // Closes the screen with the same reverse slide the up arrow uses.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void showPhoneLoading() {
        // The progress bar takes the spinner's place while numbers load, and hidePhoneLoading
        // swaps them back.
        pbLoadingPhones.setVisibility(View.VISIBLE);
        spinnerPhoneNumbers.setVisibility(View.GONE);
    }

    @Override
    public void hidePhoneLoading() {
        pbLoadingPhones.setVisibility(View.GONE);
        spinnerPhoneNumbers.setVisibility(View.VISIBLE);
    }

    protected void setupViews() {
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }

        // Called last, once the presenter is attached and the views are bound, so its callbacks
        // can reach those views.
        presenter.onViewPrepared();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_report);

        // Injection must precede attachView; binding must precede setupViews, which uses the
        // toolbar.
        getAppComponent().injectExportReportActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);

        setupViews();
    }

    @OnClick(R.id.btn_export_report_send_report)
    void onExportReportSendClick(){
        // Clears errors from an earlier attempt, and the four error views are then handed to the
        // presenter along with the values.
        hideErrorMessages();

        // getSelectedItem returns null when a spinner has no selection, so each value is turned
        // into text only when present.
        Object selectedDate = spinnerDates.getSelectedItem();
        Object selectedPhone = spinnerPhoneNumbers.getSelectedItem();
        presenter.sendReport(selectedDate == null ? null : selectedDate.toString(),
                selectedPhone == null ? null : selectedPhone.toString(),
                selectedFormat, cetExportReportSendTo.getText().toString(),
                txtErrorExportReportType, txtErrorExportSendTo, txtErrorDate, txtErrorMobile);
    }

    @OnClick(R.id.rdo_btn_export_report_pdf)
    void onExportReportPdfClick(){
        // Choosing PDF resets the XLSX button to its plain icon and bordered background, then
        // gives PDF its selected icon and a green fill.
        rdoBtnExportReportXlsx.setCompoundDrawablesWithIntrinsicBounds(
                null, getResources().getDrawable(R.drawable.icon_excel_x4, null), null, null);
        rdoBtnExportReportXlsx.setBackgroundColor(Color.TRANSPARENT);
        rdoBtnExportReportXlsx.setBackground(getResources().getDrawable(R.drawable.full_border, null));

        rdoBtnExportReportPdf.setCompoundDrawablesWithIntrinsicBounds(
                null, getResources().getDrawable(R.drawable.icon_pdf_selected_x4, null), null, null);
        rdoBtnExportReportPdf.setBackgroundColor(getResources().getColor(R.color.bright_green_60, null));

        // The format sent is the button's visible label, so changing that text changes what the
        // presenter receives.
        selectedFormat = rdoBtnExportReportPdf.getText().toString();
    }

    @OnClick(R.id.rdo_btn_export_report_xlsx)
    void onExportReportXlsClick(){
        // Mirror of the PDF handler with the two buttons' roles swapped.
        rdoBtnExportReportPdf.setCompoundDrawablesWithIntrinsicBounds(
                null, getResources().getDrawable(R.drawable.icon_pdf_x4, null), null, null);
        rdoBtnExportReportPdf.setBackgroundColor(Color.TRANSPARENT);
        rdoBtnExportReportPdf.setBackground(getResources().getDrawable(R.drawable.full_border, null));

        rdoBtnExportReportXlsx.setCompoundDrawablesWithIntrinsicBounds(
                null, getResources().getDrawable(R.drawable.icon_excel_selected_x4, null), null, null);
        rdoBtnExportReportXlsx.setBackgroundColor(getResources().getColor(R.color.bright_green_60, null));

        selectedFormat = rdoBtnExportReportXlsx.getText().toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow closes this screen with the reverse slide, and other items go to
                // the base class.
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void hideErrorMessages(){
        // INVISIBLE keeps each error's space reserved, so the layout does not shift when an error
        // appears.
        txtErrorExportReportType.setVisibility(View.INVISIBLE);
        txtErrorExportSendTo.setVisibility(View.INVISIBLE);
        txtErrorDate.setVisibility(View.INVISIBLE);
        txtErrorMobile.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter before the base teardown, which mirrors attachView in
        // onCreate.
        presenter.detachView();
        super.onDestroy();
    }
}
