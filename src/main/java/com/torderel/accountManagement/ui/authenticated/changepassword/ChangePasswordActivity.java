/*
 * Runs a change-password screen as an activity that acts as the presenter's view. onCreate
 * inflates the layout, injects the presenter, binds views, attaches itself to the presenter and
 * then wires the toolbar, the three show/hide icons and a watcher on the new-password field. Each
 * edit of the new password repaints four requirement cards from fresh presenter checks. The button
 * clears the three message labels and hands the inputs and those labels to the presenter, which
 * reports back through showSuccessMessage or showPasswordChanged.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity implements PasswordFormView {

    /**
     * Not bound by ButterKnife; onCreate expects the injection call to have set it before
     * attachView and every later presenter call.
     */
    PasswordFormPresenter<PasswordFormView> presenter;
    @BindView(R.id.change_password_toolbar)
    Toolbar toolbar;
    @BindView(R.id.cet_old_password)
    EditText cetOldPassword;
    @BindView(R.id.cet_new_password)
    EditText cetNewPassword;
    @BindView(R.id.cet_confirm_password)
    EditText cetConfirmPassword;
    @BindView(R.id.imageView_show_hide_old_pwd)
    ImageView imageViewShowHideOldPWD;
    @BindView(R.id.imageView_show_hide_new_pwd)
    ImageView imageViewShowHideNewPWD;
    @BindView(R.id.imageView_show_hide_conform_pwd)
    ImageView imageViewShowHideConformPWD;
    @BindView(R.id.changeCardOne)
    CardView cardOne;
    @BindView(R.id.changeCardTwo)
    CardView cardTwo;
    @BindView(R.id.changeCardThree)
    CardView cardThree;
    @BindView(R.id.changeCardFour)
    CardView cardFour;

    /**
     * These four flags hold the latest result of each check in updateRequirementCards and are
     * overwritten on every edit of the new password.
     */
    private boolean minLengthMet = false;
    private boolean criterionTwoMet = false;
    private boolean criterionFiveMet = false;
    private boolean criterionThreeMet = false;
    private boolean criterionFourMet = false;
    @BindView(R.id.btn_change_password)
    Button button;
    @BindView(R.id.sv_change_password)
    ScrollView mSvChangePassword;
    @BindView(R.id.txtConfirmPassword)
    TextView txtConfirmPassword;
    @BindView(R.id.txtOldPassword)
    TextView txtOldPassword;
    @BindView(R.id.txtnewPassword)
    TextView txtNewPassword;

    public ChangePasswordActivity() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    /**
     * Listens on the new-password field only, so the cards follow that field and ignore the old
     * and confirm fields.
     */
    private void addNewPasswordWatcher() {
        cetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every insert or delete, including a paste, so the cards always match the
                // current text.
                updateRequirementCards();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps each label's space, so the form does not shift when a
     * message is shown or cleared.
     */
    private void hideRequirementLabels() {
        txtConfirmPassword.setVisibility(View.INVISIBLE);
        txtOldPassword.setVisibility(View.INVISIBLE);
        txtNewPassword.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the dialog and button arguments so it fits the positive-button lambda, and leaves with
     * the same slide animation as the toolbar back arrow.
     */
    private void closeWithTransition(DialogInterface dialog,
                                     int which) {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * All three icons start as the hide icon, and each listener flips its own field and icon
     * independently of the others.
     */
    private void setupPasswordToggles() {
        imageViewShowHideOldPWD.setImageResource(R.drawable.ic_hide_pwd);
        imageViewShowHideNewPWD.setImageResource(R.drawable.ic_hide_pwd);
        imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);

        // image to show or hide  confirm password
        imageViewShowHideConformPWD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // HideReturnsTransformationMethod means the text is shown in clear, so this branch
                // masks it again. Any other method falls to the else branch and reveals the text.
                if (cetConfirmPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    //hide password
                    cetConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);


                    //cursor at the end
                    cetConfirmPassword.setSelection(cetConfirmPassword.getText().length());

                } else {

                    //show password
                    cetConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageViewShowHideConformPWD.setImageResource(R.drawable.ic_show_pwd);

                    //cursor at the end
                    cetConfirmPassword.setSelection(cetConfirmPassword.getText().length());
                }
            }
        });

        // image to show or hide  New password
        imageViewShowHideNewPWD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Same toggle as the confirm field, applied to the new-password field and its
                // icon.
                if (cetNewPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    //hide password
                    cetNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageViewShowHideNewPWD.setImageResource(R.drawable.ic_hide_pwd);

                    //cursor at the end
                    cetNewPassword.setSelection(cetNewPassword.getText().length());

                } else {

                    //show password
                    cetNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageViewShowHideNewPWD.setImageResource(R.drawable.ic_show_pwd);

                    //cursor at the end
                    cetNewPassword.setSelection(cetNewPassword.getText().length());
                }
            }
        });

        // image to show or hide  Old password
        imageViewShowHideOldPWD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Same toggle again, for the old-password field.
                if (cetOldPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
                    //hide password
                    cetOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageViewShowHideOldPWD.setImageResource(R.drawable.ic_hide_pwd);

                    //cursor at the end
                    cetOldPassword.setSelection(cetOldPassword.getText().length());

                } else {

                    //show password
                    cetOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageViewShowHideOldPWD.setImageResource(R.drawable.ic_show_pwd);

                    //cursor at the end
                    cetOldPassword.setSelection(cetOldPassword.getText().length());
                }
            }
        });


    }

    /**
     * Recomputes all four criteria from scratch on each call, so no earlier result carries over.
     * Length is counted here; case, digit and special-character tests are delegated to the
     * presenter. For example, a 5-character text leaves card one in the unmet colour even if the
     * other three checks pass, and a ninth character turns it to the met colour.
     */
    private void updateRequirementCards() {

        boolean hasSpecialCharacter = presenter.containsSpecialCharacter(cetNewPassword.getText().toString());



        // Check the length and update criteria color for Criterion one (blue)
        if (cetNewPassword.length() >= 8) {
            minLengthMet = true;
            cardOne.setCardBackgroundColor(Color.parseColor("#0099ff"));

        } else {
            minLengthMet = false;
            cardOne.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }

        // Check the letter case and update Criterion two color (Blue)
        if (presenter.hasMixedCase(cetNewPassword.getText().toString())) {
            criterionTwoMet = true;
            cardTwo.setCardBackgroundColor(Color.parseColor("#0099ff"));

        } else {
            criterionTwoMet = false;
            cardTwo.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }


        // Check if a digit exists and update Criterion four color (Blue)
        if (presenter.containsDigit(cetNewPassword.getText().toString())) {
            criterionFourMet = true;
            cardFour.setCardBackgroundColor(Color.parseColor("#0099ff"));

        } else {
            criterionFourMet = false;
            cardFour.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }


        // Check if at least one special character exists and update Criterion three color (Blue)
        if (hasSpecialCharacter) {
            criterionThreeMet = true;
            cardThree.setCardBackgroundColor(Color.parseColor("#0099ff"));

        } else {
            criterionThreeMet = false;
            cardThree.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
        }

    }

    @Override
    public void showSuccessMessage() {
        startActivity(SplashActivity.createIntent(this));
    }

    @Override
    public void showPasswordChanged() {
        // The dialog cannot be dismissed by back or an outside tap, so OK is the only way out, and
        // it closes this screen.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(null)
                .setMessage(R.string.password_changed).setPositiveButton("OK", (dialog, which) -> {
            closeWithTransition(dialog, which);
        })
                .create().show();
    }

    @OnClick(R.id.btn_change_password)
    void onChangePasswordClick() {
        String oldPassword = cetOldPassword.getText().toString();
        String newPassword = cetNewPassword.getText().toString();
        String confirmPassword = cetConfirmPassword.getText().toString();

        // The activity always asks for false here, while the fragment form passes true for the
        // same call.
        boolean showSuccessMessage = false;

        // Clears messages from an earlier attempt before the presenter validates the new input.
        hideRequirementLabels();

        // The three labels go to the presenter along with the text, so it can show messages on
        // them after validation.
        presenter.validateAndChangePassword(oldPassword,newPassword,confirmPassword, showSuccessMessage, txtConfirmPassword, txtOldPassword, txtNewPassword);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_change_password);
        getAppComponent().injectChangePasswordActivity(this);

        setUnbinder(ButterKnife.bind(this));
        // Attach only after injection and binding, since the presenter may call back into view
        // methods that use bound fields.
        presenter.attachView(this);

        mSvChangePassword.scrollTo(0, mSvChangePassword.getBottom());

        // These setup calls use bound fields, so they must stay after bind.
        setupToolbar();
        setupPasswordToggles();
        addNewPasswordWatcher();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow finishes the screen with the same slide animation used after
            // a successful change.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the display options are set only when an action
        // bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }
    }
}
