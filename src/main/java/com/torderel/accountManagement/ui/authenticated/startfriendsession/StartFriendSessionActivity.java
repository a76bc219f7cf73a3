/*
 * Collects a zone number, a duration, a licence plate and, when enabled, a survey venue, then asks
 * the presenter to start a parking session for a friend. Typing a 4-character zone triggers zone
 * validation. The presenter answers through showCostDurations, which fills the duration spinner
 * and sets costDurations. Any further edit to the zone clears both. The start button checks the
 * zone, then the duration, then the survey, shows a confirmation dialog, and passes the chosen
 * cost and end time to validateAndSubmit. Presenter callbacks then either finish the screen with a
 * result code or show the lacking-funds dialog.
 */
package com.torderel.accountManagement.ui.authenticated.startfriendsession;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import app.util.AppUtils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.data.network.model.zone.SurveyResponse;
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse;
import com.torderel.accountManagement.ui.authenticated.lackingfundsdialog.LackingFundsDialog;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import parking.zone.ParkingFormPresenter;
import parking.zone.ParkingFormView;
import session.events.SessionEvents;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StartFriendSessionActivity extends BaseActivity implements LackingFundsDialog.LackingFundsDialogCallbacks, ParkingFormView, AdapterView.OnItemSelectedListener,TextWatcher {

    ParkingFormPresenter<ParkingFormView> presenter;

    @BindView(R.id.park_a_friend_start_session_toolbar)
    Toolbar toolbar;
    @BindView(R.id.cet_start_friend_session_zone_number)
    EditText cetStartFriendSessionZoneNumber;
    @BindView(R.id.actv_start_friend_session_licence_plate)
    AutoCompleteTextView mActvStartFriendSessionLicencePlate;
    @BindView(R.id.spinner_start_friend_session_zone_duration)
    Spinner spinnerStartFriendSessionZoneDuration;
    @BindView(R.id.tv_start_friend_session_zone_address)
    TextView tvStartFriendSessionZoneAddress;
    @BindView(R.id.tv_start_friend_session_end_time)
    TextView tvStartFriendSessionEndTime;
    @BindView(R.id.txtFriendDuration)
    TextView txtErrorDuration;
    @BindView(R.id.txtFriendLicencePlate)
    TextView txtErrorLicencePlate;
    @BindView(R.id.txtFriendZone)
    TextView txtErrorZone;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.friend_survey_container)
    RelativeLayout surveyContainer;
    @BindView(R.id.spinner_export_survey_data_friend)
    Spinner surveySpinner;
    @BindView(R.id.tv_friend_survey_error_message)
    TextView tvStartSurveyErrorMessage;
    @BindView(R.id.tv_survey_question_friend)
    TextView tvStartSurveyQuestion;
    /**
     * Holds the raw flag string last passed to showSurvey. The start button blocks only when this
     * equals "true" in any letter case.
     */
    private String surveyEnabled = null;
    /**
     * Holds the decimal id of the chosen survey item, or "" when the placeholder is chosen or the
     * survey is disabled.
     */
    private String selectedSurveyId;

    /**
     * Only clicks flip this flag. Focus changes show or hide the dropdown without updating it, so
     * it can get out of step with what is on screen.
     */
    private boolean dropDownShowing = false;
    /**
     * Stays null until showCostDurations runs, and goes back to null whenever the zone text
     * changes. The start button treats null as a zone that has not been validated.
     */
    private List<ZoneResponse.CostDuration> costDurations;
    /**
     * Records the zone text captured in beforeTextChanged, so onTextChanged can ignore events that
     * leave the text unchanged.
     */
    private String previousZoneNumber = "";
    ArrayAdapter<ZoneResponse.CostDuration> durationAdapter;

    private FirebaseAnalytics analytics;
    /**
     * The item at index i matches survey spinner position i + 1, because position 0 is the
     * placeholder.
     */
    ArrayList<SurveyResponse.Items> surveyItems;

    public static Intent createIntent(Context packageContext) {
        return new Intent(packageContext, StartFriendSessionActivity.class);
    }

    private void hideErrorMessages() {
        txtErrorLicencePlate.setVisibility(View.INVISIBLE);
        txtErrorDuration.setVisibility(View.INVISIBLE);
        txtErrorZone.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_start_friend_session);

        getAppComponent().injectStartFriendSessionActivity(this);
        setUnbinder(ButterKnife.bind(this));
        // The view must be attached before setupToolbar, because setupToolbar calls
        // presenter.loadZoneNumber.
        presenter.attachView(StartFriendSessionActivity.this);

        setupToolbar();
    }

    @OnClick(R.id.actv_start_friend_session_licence_plate)
    void onActvStartFriendSessionLicencePlateClick() {
        if (!dropDownShowing) {
            mActvStartFriendSessionLicencePlate.showDropDown();
        } else {
            mActvStartFriendSessionLicencePlate.dismissDropDown();
        }
        dropDownShowing = !dropDownShowing;
    }

    @OnEditorAction(R.id.actv_start_friend_session_licence_plate)
    boolean onActvStartFriendSessionLicencePlateEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mActvStartFriendSessionLicencePlate.dismissDropDown();
        }
        // Returning false leaves the action unconsumed, so the keyboard still handles DONE in the
        // usual way.
        return false;
    }

    @OnFocusChange(R.id.actv_start_friend_session_licence_plate)
    void onActvStartFriendSessionLicencePlateFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mActvStartFriendSessionLicencePlate.showDropDown();
        } else {
            mActvStartFriendSessionLicencePlate.dismissDropDown();
        }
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
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_white_x2);
        }
        // The watcher is added before loadZoneNumber, so a loaded zone that arrives through
        // showZoneNumber with 4 characters is validated the same way as typed input.
        cetStartFriendSessionZoneNumber.addTextChangedListener(this);
        presenter.loadZoneNumber();
    }

    @Override
    public void onFriendSessionStarted() {
        // Both this callback and the toolbar home button close the screen with RESULT_OK and the
        // same slide animation.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_start_friend_session_start)
    void onStartFriendSessionClick() {

        final String zoneNumber = cetStartFriendSessionZoneNumber.getText().toString();

        // Errors are cleared on every press, so only the first failing check in the chain below is
        // shown.
        hideErrorMessages();

        // The checks run in a fixed order: zone validated, then duration in range, then survey
        // answered. Only when all pass does the confirmation dialog appear.
        if (costDurations == null) {
            txtErrorZone.setText(R.string.zone_number_validate);
            txtErrorZone.setVisibility(View.VISIBLE);
        } else if (spinnerStartFriendSessionZoneDuration.getSelectedItemPosition() < 0 || spinnerStartFriendSessionZoneDuration.getSelectedItemPosition() >= costDurations.size()) {
            txtErrorDuration.setText(R.string.duration_validate);
            txtErrorDuration.setVisibility(View.VISIBLE);
        }
        else if(surveyEnabled!=null && surveyEnabled.equalsIgnoreCase("true") && selectedSurveyId.isEmpty()){

            tvStartSurveyErrorMessage.setVisibility(View.VISIBLE);


        } else {
            // Only "Yes" starts the session. "Cancel" has a null listener, so it just closes the
            // dialog.
            showConfirmDialog(
                    null,
                    androidx.core.text.HtmlCompat.fromHtml(
                            AppUtils.centerHtml("Please confirm that <b>" + zoneNumber + "</b> is the correct zone number."), 0),
                    "Yes",
                    (dialog, which) -> startSession(zoneNumber,dialog,which),
                    "Cancel",
                    null,
                    null
            );
        }
    }

    /**
     * Called from the dialog's "Yes" button. It reads the duration selected at that moment,
     * converts its end time to epoch milliseconds, and passes the session details, along with the
     * error TextViews the presenter may write to, into validateAndSubmit.
     */
    private void startSession(String zoneNumber,DialogInterface dialog, int which) {

        long endTime;

        try {
            endTime = AppUtils.parseIso8601ToMillis(costDurations
                    .get(spinnerStartFriendSessionZoneDuration.getSelectedItemPosition())
                    .getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An end time that cannot be parsed is still submitted, with the value 0.
            endTime = 0;
        }

        // The start time is the current wall-clock time in epoch milliseconds.
        long startTime = new Date().getTime();
        String licencePlate = mActvStartFriendSessionLicencePlate.getText().toString();
        // The cost comes from the same selected position as the end time, so the amount and the
        // end time always refer to the same duration entry.
        double totalAmt = costDurations.get(spinnerStartFriendSessionZoneDuration.getSelectedItemPosition()).getCost();
        presenter.validateAndSubmit(startTime, endTime, licencePlate, zoneNumber, totalAmt,
                txtErrorZone, txtErrorLicencePlate,selectedSurveyId);

    }

    @Override
    public void showStartedSession() {
        if (analytics != null) {
            analytics.logEvent(SessionEvents.Companion.getStartFriendSessionEvent(), null);
        }
    }

    @Override
    public void showEndTimeText(String endTime) {
        tvStartFriendSessionEndTime.setText(endTime);
    }

    @Override
    public void showInsufficientBalance() {
        LackingFundsDialog.newInstance().show(getSupportFragmentManager());
    }

    // LackingFundsDialog's "add funds" ends this screen the same way.
    @Override
    public void finishSession() {
        finishWithSessionStarted();
    }

    @Override
    public void finishWithSessionStarted() {
        // Uses the custom result code 2121, which lets the caller tell this exit apart from the
        // RESULT_OK used by the home button and by onFriendSessionStarted.
        setResult(2121);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void showCostDurations(ArrayList<ZoneResponse.CostDuration> costDurations) {
        // Storing the list here marks the zone as validated for the start button, until the zone
        // text changes again.
        this.costDurations = costDurations;
        durationAdapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item, costDurations);
        spinnerStartFriendSessionZoneDuration.setAdapter(durationAdapter);
        // Preselects the last entry, so with three durations index 2 is chosen. The selection
        // listener is attached only after the adapter and the selection are set.
        spinnerStartFriendSessionZoneDuration.setSelection(costDurations.size() - 1, false);
        spinnerStartFriendSessionZoneDuration.setOnItemSelectedListener(this);
    }

    @Override
    public void showSurvey(String isEnable, String question, ArrayList<SurveyResponse.Items> items) {

        // Only a flag equal to "true" in any letter case shows the survey. Null or any other value
        // hides it.
        if(isEnable!=null && isEnable.equalsIgnoreCase("true")){

            surveyContainer.setVisibility(View.VISIBLE);

            this.surveyEnabled=isEnable;


            List<String> surveyList=new ArrayList<String>();

            this.surveyItems=items;
            // The placeholder takes position 0 and shifts every real item down by one.
            surveyList.add("Select a venue");

            tvStartSurveyQuestion.setText(question);

            for(SurveyResponse.Items item:items){
                surveyList.add(item.getDescription());
            }

            ArrayAdapter<String> surveyAdapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,surveyList);
            surveyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            surveySpinner.setAdapter(surveyAdapter);
            surveySpinner.setOnItemSelectedListener(this);
        }else{

            surveyContainer.setVisibility(View.GONE);
            this.surveyEnabled=isEnable;
            // With the survey disabled, the id is set to "" so that the start button's survey
            // check is skipped.
            this.selectedSurveyId="";
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // One listener serves both spinners, so the view id decides which one fired.
        switch (parent.getId()) {
            case R.id.spinner_start_friend_session_zone_duration:
                // Sends the label of the chosen duration and its raw end time to the presenter,
                // which answers through showEndTimeText.
                presenter.showEndTime(parent.getSelectedItem().toString(),
                        costDurations.get(parent.getSelectedItemPosition()).getEndTime());
                break;
            case R.id.spinner_export_survey_data_friend:
                // Item 0 is the "Select a venue" placeholder
                long selectedSurvey = parent.getSelectedItemId()==0? 0:Long.parseLong(surveyItems.get((int)parent.getSelectedItemId() - 1).getId());

                // A parsed value of 0 is stored as "", the same as the placeholder.
                selectedSurveyId = selectedSurvey !=0? String.valueOf(selectedSurvey):"";

                // Any selection, including the placeholder, hides the survey error until the next
                // start press.
                tvStartSurveyErrorMessage.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void showZoneNumber(String zoneNumber) {
        cetStartFriendSessionZoneNumber.setText(zoneNumber);
    }

    @Override
    public void showZoneAddress(String address) {
        tvStartFriendSessionZoneAddress.setText(address);
    }

    @Override
    public void showRecentZones(List<String> recentZones) {
        // A null list is ignored, and the adapter already on the licence plate field stays in
        // place.
        if (recentZones == null) return;
        ArrayAdapter<String> zonesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, recentZones);
        mActvStartFriendSessionLicencePlate.setAdapter(zonesAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captures the text before each edit so onTextChanged can compare it with the new text.
        previousZoneNumber = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any change to the zone text discards the durations of the previously validated zone.
        if (!(previousZoneNumber.equals(s.toString()))) {
            costDurations = null;
            // Removing the adapter also clears the old durations from the spinner, so the duration
            // check in onStartFriendSessionClick cannot pass on them.
            spinnerStartFriendSessionZoneDuration.setAdapter(null);
        }

        // Validation runs only when the text changed and is exactly 4 characters. Typing "123"
        // then "1234" triggers validateZoneNumber("1234"), while "12345" does not trigger it.
        if (s.length() == 4 && !(previousZoneNumber.equals(s.toString()))) {
            presenter.validateZoneNumber(s.toString(), txtErrorZone);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
