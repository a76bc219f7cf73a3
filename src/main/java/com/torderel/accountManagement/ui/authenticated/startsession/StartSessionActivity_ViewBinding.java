/*
 * Connects StartSessionActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. It also installs click listeners that call onTakePhotoClick, onStartSessionClick,
 * onRemovePhoto and onPhotoClick. unbind reverses this by nulling every field it set and removing
 * those listeners, and it works once per binding, because a second call throws
 * IllegalStateException.
 */
package com.torderel.accountManagement.ui.authenticated.startsession;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity_ViewBinding;

public class StartSessionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StartSessionActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can still detach the listeners after
   * the activity's own fields have been nulled.
   */
  private View viewStartSession;

  private View viewTakePhoto;

  private View viewRemovePhoto;

  private View viewPhotoContainer;

  /**
   * Each findRequired call fails when the id is missing from the layout or the view has the wrong
   * type, and the quoted text names the field or method in the error, so a layout lacking any of
   * these ids fails when binding rather than later.
   */
  public StartSessionActivity_ViewBinding(final StartSessionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.start_session_toolbar, "field 'toolbar'", Toolbar.class);
    target.cetStartSessionZone = Utils.findRequiredViewAsType(source, R.id.cet_start_session_zone, "field 'cetStartSessionZone'", EditText.class);
    target.mTvCostDuration = Utils.findRequiredViewAsType(source, R.id.tv_cost_duration, "field 'mTvCostDuration'", TextView.class);
    target.mTvCostDurationTitle = Utils.findRequiredViewAsType(source, R.id.tv_cost_duration_title, "field 'mTvCostDurationTitle'", TextView.class);
    target.tvStartSessionZoneAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_session_zone_address, "field 'tvStartSessionZoneAddress'", TextView.class);
    target.tvStartSessionEndTime = Utils.findRequiredViewAsType(source, R.id.tv_start_session_end_time, "field 'tvStartSessionEndTime'", TextView.class);
    target.tvStartSurveyQuestion = Utils.findRequiredViewAsType(source, R.id.tv_survey_question, "field 'tvStartSurveyQuestion'", TextView.class);
    target.tvStartSurveyErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_survey_error_message, "field 'tvStartSurveyErrorMessage'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlImageContainer = Utils.findRequiredViewAsType(source, R.id.rl_image_container, "field 'rlImageContainer'", RelativeLayout.class);
    target.ivStartSessionPhoto = Utils.findRequiredViewAsType(source, R.id.iv_start_session_photo, "field 'ivStartSessionPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_session_take_photo, "field 'btnStartSessionTakePhoto' and method 'onTakePhotoClick'");
    target.btnStartSessionTakePhoto = Utils.castView(view, R.id.btn_start_session_take_photo, "field 'btnStartSessionTakePhoto'", Button.class);
    viewTakePhoto = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_session_start, "field 'btnStartSesstionStart' and method 'onStartSessionClick'");
    target.btnStartSesstionStart = Utils.castView(view, R.id.btn_start_session_start, "field 'btnStartSesstionStart'", Button.class);
    viewStartSession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartSessionClick();
      }
    });
    target.surveySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_export_survey_data, "field 'surveySpinner'", Spinner.class);
    target.surveyContainer = Utils.findRequiredViewAsType(source, R.id.survey_container, "field 'surveyContainer'", RelativeLayout.class);
    // The remove button and the image container are bound only to methods, with no activity field,
    // so the saved reference exists just for listener removal.
    view = Utils.findRequiredView(source, R.id.ib_remove_start_session_photo, "method 'onRemovePhoto'");
    viewRemovePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemovePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_view_container, "method 'onPhotoClick'");
    viewPhotoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClick();
      }
    });
  }

  /**
   * target is cleared before anything else, so a repeated call reaches the null check and throws
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    StartSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cetStartSessionZone = null;
    target.mTvCostDuration = null;
    target.mTvCostDurationTitle = null;
    target.tvStartSessionZoneAddress = null;
    target.tvStartSessionEndTime = null;
    target.tvStartSurveyQuestion = null;
    target.tvStartSurveyErrorMessage = null;
    target.coordinatorLayout = null;
    target.rlImageContainer = null;
    target.ivStartSessionPhoto = null;
    target.btnStartSessionTakePhoto = null;
    target.btnStartSesstionStart = null;
    target.surveySpinner = null;
    target.surveyContainer = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewStartSession.setOnClickListener(null);
    viewStartSession = null;
    viewRemovePhoto.setOnClickListener(null);
    viewRemovePhoto = null;
    viewPhotoContainer.setOnClickListener(null);
    viewPhotoContainer = null;

    // Base-class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
