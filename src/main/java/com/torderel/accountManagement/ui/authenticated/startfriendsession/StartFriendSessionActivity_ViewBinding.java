/*
 * Connects StartFriendSessionActivity's @BindView fields and listener methods to the views in the
 * layout, and later disconnects them. The constructor looks up every required view, assigns it to
 * the activity's field and attaches the click, editor-action and focus listeners that call back
 * into the activity. It keeps the two views that carry listeners so unbind can detach them. unbind
 * clears the target reference first, so a second call throws. It then nulls every field and
 * removes the listeners before the base binding unbinds.
 */
package com.torderel.accountManagement.ui.authenticated.startfriendsession;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class StartFriendSessionActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which makes a second unbind call fail.
     */
    private StartFriendSessionActivity target;

    /**
     * Kept only so unbind can remove the three listeners attached to the licence plate field.
     */
    private View licencePlateView;
    /**
     * The start button has no field in the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View startSessionButton;

    public StartFriendSessionActivity_ViewBinding(StartFriendSessionActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has the wrong type. The quoted description is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.park_a_friend_start_session_toolbar, "field 'toolbar'", Toolbar.class);
        target.cetStartFriendSessionZoneNumber = Utils.findRequiredViewAsType(source, R.id.cet_start_friend_session_zone_number, "field 'cetStartFriendSessionZoneNumber'", EditText.class);
        
        View view;
        // One lookup serves the field and all three listener methods, and the description names
        // each of them for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.actv_start_friend_session_licence_plate, "field 'mActvStartFriendSessionLicencePlate', method 'onActvStartFriendSessionLicencePlateClick', method 'onActvStartFriendSessionLicencePlateEditorAction', and method 'onActvStartFriendSessionLicencePlateFocusChange'");
        target.mActvStartFriendSessionLicencePlate = Utils.castView(view, R.id.actv_start_friend_session_licence_plate, "field 'mActvStartFriendSessionLicencePlate'", AutoCompleteTextView.class);
        licencePlateView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
        // before calling the activity's click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActvStartFriendSessionLicencePlateClick();
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The activity's return value is passed through, so returning false leaves the
                // editor action unconsumed.
                return target.onActvStartFriendSessionLicencePlateEditorAction(textView, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onActvStartFriendSessionLicencePlateFocusChange(focusedView, hasFocus);
            }
        });
        
        // The remaining fields have no listeners here, so each is only looked up, checked for type
        // and assigned.
        target.spinnerStartFriendSessionZoneDuration = Utils.findRequiredViewAsType(source, R.id.spinner_start_friend_session_zone_duration, "field 'spinnerStartFriendSessionZoneDuration'", Spinner.class);
        target.tvStartFriendSessionZoneAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_friend_session_zone_address, "field 'tvStartFriendSessionZoneAddress'", TextView.class);
        target.tvStartFriendSessionEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_friend_session_end_time, "field 'tvStartFriendSessionEndTime'", TextView.class);
        target.txtErrorDuration = Utils.findRequiredViewAsType(source, R.id.txtFriendDuration, "field 'txtErrorDuration'", TextView.class);
        target.txtErrorLicencePlate = Utils.findRequiredViewAsType(source, R.id.txtFriendLicencePlate, "field 'txtErrorLicencePlate'", TextView.class);
        target.txtErrorZone = Utils.findRequiredViewAsType(source, R.id.txtFriendZone, "field 'txtErrorZone'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.surveyContainer = Utils.findRequiredViewAsType(source, R.id.friend_survey_container, "field 'surveyContainer'", RelativeLayout.class);
        target.tvStartSurveyQuestion = Utils.findRequiredViewAsType(source, R.id.tv_survey_question_friend, "field 'tvStartSurveyQuestion'", TextView.class);
        target.surveySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_export_survey_data_friend, "field 'surveySpinner'", Spinner.class);
        target.tvStartSurveyErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_friend_survey_error_message, "field 'tvStartSurveyErrorMessage'", TextView.class);

        // This view is found only to attach the listener. It is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.btn_start_friend_session_start, "method 'onStartFriendSessionClick'");
        startSessionButton = view;
        // The start button uses the same debouncing listener as the licence plate field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStartFriendSessionClick();
            }
        });
    }

    @Override
    public void unbind() {
        StartFriendSessionActivity target = this.target;
        // Stops a second unbind with an IllegalStateException instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding is marked as unbound even while
        // the rest of this method runs.
        this.target = null;

        target.toolbar = null;
        target.cetStartFriendSessionZoneNumber = null;
        target.mActvStartFriendSessionLicencePlate = null;
        target.spinnerStartFriendSessionZoneDuration = null;
        target.tvStartFriendSessionZoneAddress = null;
        target.tvStartFriendSessionEndTime = null;
        target.txtErrorDuration = null;
        target.txtErrorLicencePlate = null;
        target.txtErrorZone = null;
        target.coordinatorLayout = null;
        target.surveyContainer=null;
        target.tvStartSurveyQuestion=null;
        target.surveySpinner=null;
        target.tvStartSurveyErrorMessage=null;

        // Removing the listeners stops these views from holding references back to the activity
        // after unbinding.
        licencePlateView.setOnClickListener(null);
        ((TextView) licencePlateView).setOnEditorActionListener(null);
        licencePlateView.setOnFocusChangeListener(null);
        licencePlateView = null;
        startSessionButton.setOnClickListener(null);
        startSessionButton = null;

        // The base binding unbinds last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
