/*
 * Collects an email address for a password reset, passes it to the presenter, and shows a success
 * dialog that closes the screen when the presenter calls showResetSuccess. onCreate has a fixed
 * order: it sets the layout, injects the presenter, binds views, then attaches the view, and
 * onDestroy detaches it. The toolbar's up arrow and the dialog's OK button both finish the
 * activity with the same left-in/right-out transition.
 */
package com.torderel.accountManagement.ui.unauthenticated.forgotpassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import app.password.reset.ForgotPasswordPresenter;
import app.password.reset.ForgotPasswordView;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    /**
     * Filled by ForgotPasswordPresenterInjector during injectForgotPasswordActivity and null
     * before it, so nothing earlier in onCreate may touch it.
     */
    ForgotPasswordPresenter<ForgotPasswordView> presenter;

    @BindView(R.id.forgot_password_toolbar)
    Toolbar toolbar;

    @BindView(R.id.cet_forgot_password_email)
    EditText cetForgotPasswordEmail;

    public static Intent createIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar, email field
        // and button by id in it.
        setContentView(R.layout.activity_forgot_password);
        // Injection has to happen before attachView below, which dereferences the presenter.
        getAppComponent().injectForgotPasswordActivity(this);
        setUnbinder(ButterKnife.bind(this));

        presenter.attachView(this);

        setupActionBar();
    }

    protected void setupActionBar() {
        setSupportActionBar(toolbar);

        // toolbar with the back icon
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Only the back arrow shows; the title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the base class runs its own teardown.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up navigation reports RESULT_OK to the launching activity and finishes; every
                // other menu item goes to the base handling.
                this.setResult(Activity.RESULT_OK);
                this.finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showResetSuccess() {

        // Because the dialog is cancelable, back or an outside tap only dismisses it, and the
        // activity stays open; only OK reaches finishAfterSuccessDialog.
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(null)
                .setMessage(R.string.forgot_password_success_message)
                .setPositiveButton("OK", (dialog, which) -> finishAfterSuccessDialog(dialog, which))
                .create()
                .show();
    }

    @OnClick(R.id.btn_request_reset_password)
    void onRequestResetPasswordClick() {
        // The text is passed as typed, so empty or whitespace-only input also goes to the
        // presenter.
        String email = cetForgotPasswordEmail.getText().toString();
        presenter.resetPassword(email);
    }

    /**
     * Finishes without setting a result code, unlike the up-button path, and uses the same slide
     * transition.
     */
    private void finishAfterSuccessDialog(DialogInterface dialog, int which) {
        this.finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
