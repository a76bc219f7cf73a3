/*
 * Runs the screen where a user enters a four-character zone, can answer a venue survey and attach
 * a photo, then confirms, after which the injected presenter is asked to start a parking session.
 * onCreate injects dependencies, binds views and attaches this activity as the presenter's view,
 * and only then does setupToolbar call presenter.onViewPrepared. That order means the views exist
 * before the presenter calls back through the ParkingView methods to fill in address, cost, end
 * time, survey and photo state. Text edits, spinner choices, camera results and permission results
 * update the shared fields photoPath, surveyItemId and surveyFlag, which onStartSessionClick reads
 * when the user confirms. The start button is disabled on each tap and re-enabled when survey
 * validation fails or the confirmation dialog is cancelled or dismissed.
 */
package com.torderel.accountManagement.ui.authenticated.startsession;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.PhotoFileManager;
import androidx.core.text.HtmlCompat;

import app.datasource.DataManager;
import app.parking.zone.ParkingContract;
import app.parking.zone.ParkingView;
import session.events.SessionEvents;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.data.network.model.zone.SurveyResponse;
import com.torderel.accountManagement.ui.authenticated.lackingfundsdialog.LackingFundsDialog;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StartSessionActivity extends BaseActivity implements LackingFundsDialog.LackingFundsDialogCallbacks,
        ParkingView, TextWatcher, AdapterView.OnItemSelectedListener {

    @Inject
    ParkingContract<ParkingView> presenter;

    @Inject
    DataManager startSessionHelper;

    @BindView(R.id.start_session_toolbar)
    Toolbar toolbar;

    @BindView(R.id.cet_start_session_zone)
    EditText cetStartSessionZone;

    @BindView(R.id.tv_cost_duration)
    TextView mTvCostDuration;

    @BindView(R.id.tv_cost_duration_title)
    TextView mTvCostDurationTitle;

    @BindView(R.id.tv_start_session_zone_address)
    TextView tvStartSessionZoneAddress;

    @BindView(R.id.tv_start_session_end_time)
    TextView tvStartSessionEndTime;

    @BindView(R.id.tv_survey_question)
    TextView tvStartSurveyQuestion;

    @BindView(R.id.tv_survey_error_message)
    TextView tvStartSurveyErrorMessage;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.rl_image_container)
    RelativeLayout rlImageContainer;

    @BindView(R.id.iv_start_session_photo)
    ImageView ivStartSessionPhoto;

    @BindView(R.id.btn_start_session_take_photo)
    Button btnStartSessionTakePhoto;

    @BindView(R.id.btn_start_session_start)
    Button btnStartSesstionStart;

    @BindView(R.id.spinner_export_survey_data)
    Spinner surveySpinner;

    @BindView(R.id.survey_container)
    RelativeLayout surveyContainer;

    /**
     * Path of the image file handed to the camera app. It is null until launchCamera creates a
     * file and is set to "" after a successful delete, and it is passed to the presenter both when
     * a photo is taken and when a session starts.
     */
    private String photoPath;

    /**
     * Id string of the chosen survey item, or "" when the placeholder is selected or the survey is
     * off; onStartSessionClick refuses to confirm while the survey is on and this is empty.
     */
    private String surveyItemId;

    /**
     * Replaced with a new instance on every launchCamera call, so the photo popup and the remove
     * handler act on the file from the most recent launch.
     */
    PhotoFileManager photoHelper;

    private FirebaseAnalytics analytics;
    /**
     * Holds the flag last passed to setSurvey; only a case-insensitive "true" turns on survey
     * validation in onStartSessionClick.
     */
    private String surveyFlag = null;
    ArrayList<SurveyResponse.Items> surveyItems;
    /**
     * Zone text as it stood just before the latest edit, compared in onTextChanged so that a
     * lookup is skipped when the text did not really change.
     */
    private String lastZoneText = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, StartSessionActivity.class);
    }

    /**
     * Shows the current photo in a modal popup sized to 80 percent of the root view; for example,
     * a 1080x1920 root gives (1080*8)/10 by (1920*8)/10, which is 864x1536. Tapping the image
     * dismisses the popup.
     */
    @OnClick(R.id.ll_image_view_container)
    void onPhotoClick(){

        View parentView = getWindow().getDecorView().getRootView();

        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapUtils.decodeSampledBitmap(photoHelper.getPhotoPath()));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
        );
        PopupWindow popupWindow = new PopupWindow(
                imageView, (parentView.getWidth()*8)/10,(parentView.getHeight()*8)/10, true
        );

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        popupWindow.getContentView().setOnClickListener((s) -> popupWindow.dismiss());

        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Photo state is cleared and the presenter is told only when the file delete reports success;
     * if the delete fails, photoPath and the presenter's view of the photo stay as they were.
     */
    @OnClick(R.id.ib_remove_start_session_photo)
    void onRemovePhoto(){
        final boolean deleted = photoHelper.deletePhoto();
        if (deleted) {
            presenter.onPhotoRemoved();
            photoPath = "";
        }
    }

    /**
     * The camera starts at once when permission is held. If the system says a rationale should be
     * shown, a dialog explains why; its Retry button requests again and its other button just
     * closes the dialog. Otherwise permission is requested directly. Request code 2 is the one
     * that onRequestPermissionsResult checks before launching the camera.
     */
    @OnClick(R.id.btn_start_session_take_photo)
    void onTakePhotoClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Camera and Storage Permissions");
            builder.setMessage("To be able to take and save a photo you must allow camera and storage permissions. " +
                    "Are you sure you want deny permissions?");
            builder.setPositiveButton("Retry", (dialog, wich) -> retryCameraPermission(dialog, wich));
            builder.setNegativeButton("I'm sure!", (dialog, which) -> closeDialog(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    2);
        }
    }

    /**
     * Uses the same request code 2 as the direct request, so a grant after Retry also launches the
     * camera.
     */
    private void retryCameraPermission(DialogInterface dialog, int wich) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                2);
    }

    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The button is disabled first so that repeated taps cannot stack confirmation dialogs. The
     * zone is read once here, so the dialog text and the value sent to the presenter match even if
     * the field changes later. With the survey on, an empty surveyItemId shows the error text and
     * re-enables the button instead of asking for confirmation.
     */
    @OnClick(R.id.btn_start_session_start)
    void onStartSessionClick() {
        setStartButtonEnabled(false);
        final String zone = cetStartSessionZone.getText().toString();
        if(surveyFlag!=null && surveyFlag.equalsIgnoreCase("true")){
            if(surveyItemId.isEmpty()){
                tvStartSurveyErrorMessage.setVisibility(View.VISIBLE);
                setStartButtonEnabled(true);
            }
            else{
                tvStartSurveyErrorMessage.setVisibility(View.GONE);
                showConfirmDialog(
                        null,
                        HtmlCompat.fromHtml(AppUtils.centerHtml("Please confirm that <b>" + zone + "</b> is the correct zone number."), Html.FROM_HTML_MODE_LEGACY),
                        "Yes",
                        (dialog, which) -> confirmStartSession(zone, dialog, which),
                        "Cancel",
                        (dialog, which) -> onConfirmCancelled(dialog, which),
                        (dialog) -> onConfirmDismissed(dialog)
                );
            }
        }else{
            tvStartSurveyErrorMessage.setVisibility(View.GONE);
            showConfirmDialog(
                    null,
                    HtmlCompat.fromHtml(AppUtils.centerHtml("Please confirm that <b>" + zone + "</b> is the correct zone number."), Html.FROM_HTML_MODE_LEGACY),
                    "Yes",
                    (dialog, which) -> confirmStartSession(zone, dialog, which),
                    "Cancel",
                    (dialog, which) -> onConfirmCancelled(dialog, which),
                    (dialog) -> onConfirmDismissed(dialog)
            );
        }

    }

    /**
     * Passes the zone captured at tap time, photoPath (null if no photo was ever taken, "" after
     * one was removed) and surveyItemId. Unlike the cancel and dismiss handlers, this one does not
     * re-enable the button itself.
     */
    private void confirmStartSession(String zone, DialogInterface dialog, int which) {
        presenter.startSession(zone, photoPath, surveyItemId);
    }

    /**
     * Re-enables the button so the user can correct the zone and try again.
     */
    private void onConfirmCancelled(DialogInterface dialog, int which) {
        setStartButtonEnabled(true);
    }

    private void onConfirmDismissed(DialogInterface dialog) {
        setStartButtonEnabled(true);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
     * skip the request, and it is also skipped when already granted. Request code 22 is not one
     * that onRequestPermissionsResult acts on.
     */
    void requestNotificationPermission() {
        System.out.println("calling notification permission");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        22);
            }
        }
    }
    /**
     * The layout must be set before ButterKnife binds views. Injection must come before
     * attachView, because presenter is null until then. attachView must come before setupToolbar,
     * which calls presenter.onViewPrepared. Analytics is fetched early so logScreenEvent can log
     * when the presenter triggers it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestNotificationPermission();
        analytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_start_session);
        getAppComponent().injectStartSessionActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupToolbar();
    }

    /**
     * The text watcher is added after onViewPrepared, so a setZone call made synchronously inside
     * onViewPrepared fills the field without triggering a zone lookup.
     */
    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_white_x2);
        }

        presenter.onViewPrepared();
        cetStartSessionZone.addTextChangedListener(this);
    }

    /**
     * Detaching before super.onDestroy stops the presenter from calling back into a view that is
     * being torn down.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Request code 1 matches startActivityForResult in launchCamera. RESULT_OK hands the
     * pre-created file path to the presenter. Any other result, such as a cancel, deletes that
     * file and clears photoPath only if the delete succeeded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            switch (resultCode) {
                case RESULT_OK:
                    presenter.onPhotoTaken(photoPath);
                    break;
                default:
                    final boolean deleted = photoHelper.deletePhoto();
                    if (deleted) photoPath = "";
            }
        }
    }

    @Override
    public void logScreenEvent() {
        // analytics is assigned in onCreate; the check covers calls that arrive before that.
        if (analytics != null) {
            analytics.logEvent(SessionEvents.Companion.getStartSessionEvent(), null);
        }
    }

    /**
     * The toolbar up arrow closes the screen with a left-in, right-out slide; other items fall
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setCostDuration(String costDuration) {
        mTvCostDuration.setText(costDuration);
    }

    @Override
    public void afterTextChanged(Editable s) { }

    /**
     * Snapshot of the text before each edit, for the comparison in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastZoneText = s.toString();
    }

    /**
     * For example, typing the fourth digit turns "123" into "1234" and triggers a lookup. Calling
     * setZone("1234") while the field already shows "1234" does not, because the before and after
     * texts are equal.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Look up the zone once four characters are entered and the text actually changed
        if (s.length() == 4 &&
                !lastZoneText.equals(s.toString())) {
            presenter.onZoneEntered(s.toString());
        }
    }

    @Override
    public void setZoneAddress(String address) {
        tvStartSessionZoneAddress.setText(address);
    }

    @Override
    public void setEndTime(String endTime) {
        tvStartSessionEndTime.setText(endTime);
    }

    /**
     * The field is null before binding and again after unbind clears it, for example when a dialog
     * callback arrives late, so the call is skipped then.
     */
    @Override
    public void setStartButtonEnabled(boolean enabled) {
        View startButton = btnStartSesstionStart;
        if (startButton != null) {
            startButton.setEnabled(enabled);
        }
    }

    /**
     * Besides opening the dialog, this replaces the cost text with the recalculated duration and
     * turns both the value and its title red.
     */
    @Override
    public void showLackingFunds(String recalculatedDuration) {
        LackingFundsDialog.newInstance(recalculatedDuration).show(getSupportFragmentManager());
        mTvCostDuration.setTextColor(Color.RED);
        mTvCostDuration.setText(recalculatedDuration);
        mTvCostDurationTitle.setTextColor(Color.RED);
        mTvCostDurationTitle.setText(R.string.recalculated_duration_title);
    }

    /**
     * Result code 2121, rather than RESULT_OK as in finishWithOk, lets the calling screen tell the
     * two outcomes apart.
     */
    @Override
    public void finishSession() {
        setResult(2121);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void finishWithOk() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void showPhoto(Bitmap bitmap) {
        ivStartSessionPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void setTakePhotoVisible(boolean visible) {
        if (visible) {
            btnStartSessionTakePhoto.setVisibility(View.VISIBLE);
        } else {
            btnStartSessionTakePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void setImageContainerVisible(boolean visible) {
        if (visible) {
            rlImageContainer.setVisibility(View.VISIBLE);
        } else {
            rlImageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner list puts a placeholder at position 0, so items[i] sits at position i+1; for
     * example, items [A, B] become ["Select a venue", A, B]. Any other flag, including null, hides
     * the survey and sets surveyItemId to "" so a start needs no choice.
     */
    @Override
    public void setSurvey(String flag, String question, ArrayList<SurveyResponse.Items> items){
        if(flag != null && flag.equalsIgnoreCase("true")) {
            surveyContainer.setVisibility(View.VISIBLE);
            surveyFlag = flag;
            List<String> list = new ArrayList<String>();
            surveyItems = items;
            list.add("Select a venue");
            tvStartSurveyQuestion.setText(question);
            for (SurveyResponse.Items item : items) {
                list.add(item.getDescription());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, list);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            surveySpinner.setAdapter(dataAdapter);
            surveySpinner.setOnItemSelectedListener(this);
        }else{
            surveyContainer.setVisibility(View.GONE);
            surveyFlag = flag;
            surveyItemId = "";
        }
    }

    /**
     * ArrayAdapter item ids equal positions, so id 0 is the placeholder and id n maps to
     * surveyItems.get(n - 1); choosing position 2, for example, reads index 1. The id string is
     * parsed as a long, so a non-numeric id throws NumberFormatException, and a parsed 0 is stored
     * as "" just like no choice.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        long surveyItemId = 0;
        if (adapterView.getSelectedItemId() != 0L) {
            surveyItemId = Long.parseLong(surveyItems.get((int)adapterView.getSelectedItemId() - 1).getId());
        }
        this.surveyItemId = surveyItemId != 0L ? String.valueOf(surveyItemId) : "";
        tvStartSurveyErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    /**
     * Only code 2 is handled. A grant launches the camera, and a denial does nothing, so the next
     * tap may go through the rationale branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }
        }
    }

    /**
     * Does nothing if no app can handle image capture. Otherwise it asks a new PhotoFileManager to
     * create the "parking_session" image file, and only if a file exists does it record the path
     * and tell the camera to write the full-size image to that file's URI. The result returns to
     * onActivityResult with code 1.
     */
    private void launchCamera() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            photoHelper = new PhotoFileManager(this);
            photoHelper.createImageFile("parking_session");
            if (photoHelper.hasPhoto()) {
                final Uri photoUri = photoHelper.getPhotoUri();
                photoPath = photoHelper.getPhotoPath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Setting the text runs the text watcher, so a four-character zone that differs from the
     * current text triggers a lookup.
     */
    @Override
    public void setZone(String zone) {
        cetStartSessionZone.setText(zone);
    }
}
