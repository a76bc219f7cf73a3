/*
 * Collects an email address and passes it to the presenter to request a password reset. onCreate
 * sets the layout, injects the presenter, binds the views, attaches the presenter and configures
 * the toolbar, in that order, since each step relies on the one before. The bound button click
 * reads the email field and calls requestPasswordReset. The presenter answers through
 * showResetSent, whose dialog closes the activity with a slide animation when OK is pressed.
 */
package com.torderel.accountManagement.ui.unauthenticated;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import app.support.ForgotPasswordPresenter;
import app.support.ForgotPasswordView;

public class VerifyEmailActivity extends BaseActivity implements ForgotPasswordView {

  @BindView(R.id.verify_email_toolbar)
  Toolbar toolbar;
  @BindView(R.id.btn_show_verify_email)
  EditText cetResendVerifyEmail;

  ForgotPasswordPresenter<ForgotPasswordView> presenter;

  public static Intent createIntent(final Context context) {
    return new Intent(context, VerifyEmailActivity.class);
  }

  /**
   * Matches the dialog button listener signature; calling overridePendingTransition right after
   * finish sets the exit animation for this close.
   */
  private void closeWithAnimation(final DialogInterface dialog, final int which) {
    finish();
    overridePendingTransition(R.anim.left_in, R.anim.right_out);
  }

  @Override
  public void showResetSent() {
    // The dialog is cancelable, so dismissing it without OK leaves the activity open.
    new AlertDialog.Builder(this).setCancelable(true)
        .setTitle(null)
        .setMessage(R.string.resend_verify_success_message)
        .setPositiveButton("OK", this::closeWithAnimation)
        .create()
        .show();
  }

  /**
   * Turns the toolbar's home button into a back arrow with a custom icon and hides the title.
   */
  protected void setupToolbar() {
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_email_password);
    getAppComponent().injectVerifyEmailActivity(this);

    setUnbinder(ButterKnife.bind(this));

    presenter.attachView(this);

    setupToolbar();
  }

  @OnClick(R.id.btn_request_reset_password)
  void onRequestResetPasswordClick() {
    // The text is passed on as typed, without trimming or checks, so an empty field sends an empty
    // string.
    final String email = cetResendVerifyEmail.getText().toString();
    presenter.requestPasswordReset(email);
  }

}
