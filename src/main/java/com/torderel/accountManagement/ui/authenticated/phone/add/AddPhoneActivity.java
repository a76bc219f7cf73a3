/*
 * Screen for entering a nickname and phone number and passing them to an injected presenter.
 * onCreate injects the presenter, binds the views with ButterKnife, attaches itself as the
 * presenter's view, and then sets up the toolbar and number formatting. A tap on the add button
 * hides both error labels, then hands the presenter the raw field texts and those labels. The
 * presenter can call back showErrorDialog, and its OK button closes the screen. The presenter is
 * detached in onDestroy.
 */
package com.torderel.accountManagement.ui.authenticated.phone.add;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;

import addphonemvp.AddPhonePresenter;
import addphonemvp.AddPhoneView;

import javax.inject.Inject;

public class AddPhoneActivity extends BaseActivity implements AddPhoneView {

    /**
     * onCreate must set this through injectAddPhoneActivity before attachView; any presenter call
     * made earlier would hit null.
     */
    @Inject
    AddPhonePresenter<AddPhoneView> presenter;

    @BindView(R.id.add_phone_toolbar)
    Toolbar toolbar;

    @BindView(R.id.cet_add_phone_nickname)
    EditText cetAddPhoneNickName;

    @BindView(R.id.cet_add_phone_number)
    EditText cetAddPhoneNumber;

    @BindView(R.id.txtErrorPhoneNumber)
    TextView txtErrorPhoneNumber;

    @BindView(R.id.txtErrorNickName)
    TextView txtErrorNickName;

    /**
     * The returned intent carries no extras; this screen needs no input from its caller.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AddPhoneActivity.class);
    }

    @OnClick(R.id.btn_add_phone)
    void onAddPhoneClick() {
        String nickname = cetAddPhoneNickName.getText().toString();
        String phonenumber = cetAddPhoneNumber.getText().toString();
        // The labels are hidden before every attempt, so an error from an earlier attempt does not
        // linger; the presenter receives the labels and can show them again.
        hideErrors();
        presenter.addPhone(nickname, phonenumber, txtErrorNickName, txtErrorPhoneNumber);

    }

    private void hideErrors(){
        txtErrorNickName.setVisibility(View.INVISIBLE);
        txtErrorPhoneNumber.setVisibility(View.INVISIBLE);
    }

    /**
     * Dismissing the error dialog ends the screen with RESULT_OK and plays the same slide-back
     * animation as the up button.
     */
    private void onErrorDialogOk(DialogInterface dialogInterface, int i) {
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    public void showErrorDialog(String errorMessage) {
        // The dialog cannot be cancelled, so the only way out is OK, and OK always finishes the
        // activity.
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(null)
                .setMessage(errorMessage)
                .setPositiveButton("OK", (dialog, which) -> AddPhoneActivity.this.onErrorDialogOk(dialog, which))
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);

        // Order matters here. The layout must exist before binding, and injection and binding must
        // both finish before attachView and setupToolbar touch the presenter and the views.
        getAppComponent().injectAddPhoneActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before teardown, so the presenter stops addressing a screen that is
        // being destroyed.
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

        // Locale.CANADA.getCountry() yields "CA", so digits are formatted as they are typed using
        // that region's rules. The presenter therefore receives the formatted text, separators
        // included.
        cetAddPhoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher(java.util.Locale.CANADA.getCountry()));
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
