/*
 * Screen for viewing and editing a profile through an injected presenter. onCreate injects and
 * attaches the presenter and then sets up the toolbar. That setup also locks the email field and
 * asks the presenter to load the profile, which the presenter delivers through the show and
 * setMarketingOptIn callbacks. Saving hides the name error labels and sends the current field
 * values and those labels to the presenter, which confirms through showSaveSuccess. Two other
 * buttons open the change-password and delete-account screens with a forward slide.
 */
package com.torderel.accountManagement.ui.authenticated.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.changepassword.ChangePasswordActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.torderel.accountManagement.ui.common.contactusV2.DeleteAccountActivity;

import app.presenter.ProfilePresenter;
import app.presenter.ProfileView;

public class ProfileActivity extends BaseActivity implements ProfileView {

    /**
     * onCreate expects injectProfileActivity to set this before attachView and loadProfile; it is
     * null until then.
     */
    ProfilePresenter<ProfileView> presenter;

    @BindView(R.id.profile_toolbar)
    Toolbar toolbar;

    @BindView(R.id.cet_profile_first_name)
    EditText cetProfileFirstName;

    @BindView(R.id.cet_profile_last_name)
    EditText cetProfileLastName;

    @BindView(R.id.cet_profile_email)
    EditText cetProfileEmail;

    @BindView(R.id.chkbx_opt_in)
    CheckBox chkbxOptIn;

    @BindView(R.id.txtProfileFirstName)
    TextView txtErrorFirstName;

    @BindView(R.id.txtProfileLastName)
    TextView txtErrorLastName;

    @BindView(R.id.btn_update_profile)
    Button updatProfile;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @OnClick(R.id.btn_show_change_password)
    void onShowChangePasswordClick() {
        startActivity(ChangePasswordActivity.createIntent(this));
        // The forward slide mirrors the left_in/right_out animation used when this screen is
        // closed.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.btn_close_account)
    void onCloseAccountClick() {
        // The Intent copy constructor wraps the intent returned by DeleteAccountActivity's
        // factory.
        startActivity(new Intent(DeleteAccountActivity.Companion.createIntent(this)));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.btn_update_profile)
    void onUpdateProfileClick() {
        String firsname = cetProfileFirstName.getText().toString();
        String lastname = cetProfileLastName.getText().toString();
        boolean isMarketingOptIn = chkbxOptIn.isChecked();
        hideErrors();
        // Email comes from the disabled field, so it sends back whatever loadProfile displayed.
        // The opt-in flag is sent as the checkbox currently stands.
        presenter.updateProfile(firsname, lastname, cetProfileEmail.getText().toString(), isMarketingOptIn, txtErrorFirstName, txtErrorLastName);
    }

    private void hideErrors(){
        txtErrorFirstName.setVisibility(View.INVISIBLE);
        txtErrorLastName.setVisibility(View.INVISIBLE);
    }

    /**
     * Closing the success dialog leaves the screen. Unlike AddPhoneActivity, it sets no result
     * code.
     */
    private void onUpdateDialogOk(DialogInterface dialogInterface, int i) {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void showFirstName(String firstName) {
        cetProfileFirstName.setText(firstName);
    }

    @Override
    public void showLastName(String lastName) {
        cetProfileLastName.setText(lastName);
    }

    @Override
    public void showEmail(String emailAddress) {
        cetProfileEmail.setText(emailAddress);
    }

    @Override
    public void setMarketingOptIn(boolean marketingOptIn) {
        chkbxOptIn.setChecked(marketingOptIn);
    }

    @Override
    public void showSaveSuccess() {
        // The dialog cannot be cancelled, so the user must tap OK, and OK always finishes the
        // activity.
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(null)
                .setMessage(R.string.profile_updated)
                .setPositiveButton("OK", (dialog, which) -> ProfileActivity.this.onUpdateDialogOk(dialog, which))
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // attachView must precede setupToolbar, because setupToolbar calls loadProfile, and the
        // presenter's callbacks need an attached view to fill.
        getAppComponent().injectProfileActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before teardown, so the presenter stops calling back into a screen
        // that is being destroyed.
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

        // The email is shown but cannot be edited; its text is still sent on every save.
        cetProfileEmail.setEnabled(false);
        // Loading starts only after binding and attaching, so the results land in views that
        // already exist.
        presenter.loadProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
