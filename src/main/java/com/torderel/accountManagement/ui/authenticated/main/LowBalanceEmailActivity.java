/*
 * Lets the user set the low-balance email address, a threshold picked from a spinner and whether
 * the notice is active, then saves them through the presenter after a confirmation. On create the
 * presenter is attached, and setupToolbar calls loadSettings. The presenter answers through
 * showSelectableAccounts, which fills the spinner and the options list, and through
 * showBankDetails, which fills the email and the switch. Both call showNotice to preselect the
 * stored threshold, which only works once the options list is filled. Toggling the switch enables
 * or disables the inputs and reports the status to the presenter immediately, separately from
 * saving.
 */
package com.torderel.accountManagement.ui.authenticated.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardView;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

public class LowBalanceEmailActivity extends BaseActivity implements DashboardView {

    DashboardAccountView<DashboardView> presenter;

    @BindView(R.id.add_low_balance_toolbar)
    Toolbar toolbar;

    @BindView(R.id.sp_default_low_balance)
    Spinner spbalanceSpinner;

    @BindView(R.id.cet_low_balance_email)
    EditText cetLowBalanceEmail;

    @BindView(R.id.ib_info)
    ImageView infoLogo;

    @BindView(R.id.btn_add_save)
    Button saveButton;

    @BindView(R.id.low_balance_threshold_switch)
    Switch lowBalanceThresholdSwitch;

    /**
     * Stays 0 until the spinner listener reports a selection, so a save before that sends 0 as the
     * threshold.
     */
    Integer selectedThreshold = Integer.valueOf("0");
    List<Integer> thresholdOptions = new ArrayList<>();
    boolean thresholdEnabled;

    public static Intent newIntent(Context context) {
        return new Intent(context, LowBalanceEmailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_balance);
        getAppComponent().injectLowBalanceEmailActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }
        // Settings are requested only after binding and attachView, so the presenter's callbacks
        // reach a view whose widgets already exist.
        presenter.loadSettings();
    }

    @OnClick(R.id.ib_info)
    void onInfoClick() {
        showMessageDialog(this, " ",
                getString(R.string.low_balance_email_info_message),
                "OK",
                (dialogInterface, i) -> {  dialogInterface.dismiss();});
    }

    @OnClick(R.id.btn_add_save)
    void onSaveClick() {
        String email = cetLowBalanceEmail.getText().toString();
        // An empty address stops the save with a message, and no status or threshold is sent.
        if(email == null || email.isEmpty()){
            showMessageDialog(this, " ",
                    getString(R.string.empty_email),
                    "OK",
                (dialogInterface, i) -> {  dialogInterface.dismiss();});
        }
        else{
            hideKeyboard();
            // Status follows the switch: checked gives "active" and unchecked gives "inactive".
            // finalStatus is an effectively final copy so the lambda below can capture it.
            String status = "inactive";
            if(lowBalanceThresholdSwitch.isChecked()){
                status="active";
            }
            String finalStatus = status;
            new AlertDialog.Builder(this)
                    .setTitle(null)
                    .setMessage(HtmlCompat.fromHtml(
                            "<div style='text-align:center'>" + "Are you sure you want to save these changes? " + "</div>",
                            0))
                    .setPositiveButton("Yes", (dialog, which) -> {
                        // Runs only on Yes; Cancel closes the dialog and nothing is saved.
                        presenter.saveSettings(email, selectedThreshold, finalStatus);
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> {
                        dialog.cancel();
                    })
                    .show();

        }
    }

    @Override
    public void showBankDetails(String lowBalanceEmail, String thresholdStatus, String threshold) {
        // Preselects the stored threshold. If the options have not been loaded yet, no position
        // matches and the spinner is left unchanged.
        if(threshold != null)
            showNotice(threshold);
        //Do not populate email if the user already typed it
        if(cetLowBalanceEmail.getText().toString().isEmpty()) {
            cetLowBalanceEmail.setText(lowBalanceEmail);
        }
        // Calling setChecked here does not run onSwitchClick, which is bound as a click handler,
        // so the presenter is not told about a status change. When the status is active, the
        // inputs keep their current enabled state; otherwise all three are disabled.
        if(thresholdStatus != null && thresholdStatus.equals("active"))
            lowBalanceThresholdSwitch.setChecked(true);
        else {
            lowBalanceThresholdSwitch.setChecked(false);
            cetLowBalanceEmail.setEnabled(false);
            spbalanceSpinner.setEnabled(false);
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void showSelectableAccounts(List<Integer> balances, List<Integer> options, String threshold) {
        // The spinner displays balances, but a selection reads options at the same position, so
        // both lists must match in length and order. For example, balances [50, 100] with options
        // [50, 100]: picking the second item sets selectedThreshold to 100.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, balances);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spbalanceSpinner.setAdapter(adapter);
        // showNotice searches this list, so threshold preselection only works after this
        // assignment.
        thresholdOptions = options;
        spbalanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selected = options.get(position);
                selectedThreshold = selected;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.println("No item selected");
            }
        });
        if(threshold != null && !threshold.isEmpty())
            showNotice(threshold);
    }

    @Override
    public void showTransferError(String email) {
        cetLowBalanceEmail.setText(email);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // The Up arrow closes the screen with a slide-out animation instead of falling through
            // to the default handling.
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.low_balance_threshold_switch)
    void onSwitchClick(){
        // A click handler runs after the switch has toggled, so isChecked already returns the new
        // state.
        thresholdEnabled = lowBalanceThresholdSwitch.isChecked();
        if(thresholdEnabled){
            setFieldsEnabled(true);
            showMessageDialog(this, getString(R.string.low_balance_notif_enable_title),
                    getString(R.string.low_balance_notif_enable),
                    "OK",
                    (dialogInterface, i) -> {  dialogInterface.dismiss();});
        }
        else{
            setFieldsEnabled(false);
            showMessageDialog(this, getString(R.string.low_balance_notif_disable_title),
                    getString(R.string.low_balance_notif_disable),
                    "OK",
                    (dialogInterface, i) -> {  dialogInterface.dismiss();});

        }
    }

    private void showMessageDialog(Context context, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(HtmlCompat.fromHtml("<b>" + title + "</b>", 0))
                .setMessage(message)
                .setPositiveButton(positiveButtonText, listener)
                .create()
                .show();
    }

    @Override
    public void showNotice(String threshold) {
        if (!threshold.isEmpty()) {
            // The threshold text must be a decimal integer, or Integer.valueOf throws
            // NumberFormatException. For example, "100" with options [50, 100, 200] selects
            // position 1, while a value not in the list changes nothing.
            Integer retrievedThreshold = Integer.valueOf(threshold);
            for (int i = 0; i < thresholdOptions.size(); i++) {
                if (thresholdOptions.get(i).intValue() == retrievedThreshold.intValue()) {
                    spbalanceSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    public void setFieldsEnabled(boolean enable){
        cetLowBalanceEmail.setEnabled(enable);
        spbalanceSpinner.setEnabled(enable);
        saveButton.setEnabled(enable);
        String status="inactive";
        if(enable)
            status="active";
        // The status goes to the presenter on every toggle, independent of the Save confirmation,
        // which sends it again together with the email and threshold.
        presenter.updateNotificationStatus(status);
    }
}
