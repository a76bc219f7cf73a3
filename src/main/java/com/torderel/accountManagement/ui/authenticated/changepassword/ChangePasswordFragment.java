/*
 * Shows the same change-password form as a fragment that also acts as the presenter's view. It
 * repeats the activity's live requirement cards and show/hide toggles. Binding, presenter
 * injection and all handlers are installed in onCreateView only when the navigator supplies an
 * injector. It also takes callbacks by casting its host context. Its button listener asks the
 * presenter to show the success message, and a success result opens the splash screen.
 */
package com.torderel.accountManagement.ui.authenticated.changepassword;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;
import app.feedback.BaseFragment;
import app.injection2.UiInjector;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.splash.SplashActivity;
import com.torderel.accountManagement.ui.unauthenticated.accountcreation.CreateAccountFragment;

public class ChangePasswordFragment extends BaseFragment implements PasswordFormView{

    /**
     * Set by injector.injectChangePasswordFragment; stays unset when onCreateView returns early,
     * so the form's handlers are never installed in that case.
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
    ImageView  imageViewShowHideConformPWD;

    @BindView(R.id.changeCardOne)
    CardView cardOne;
    @BindView(R.id.changeCardTwo)
    CardView cardTwo;
    @BindView(R.id.changeCardThree)
    CardView cardThree;
    @BindView(R.id.changeCardFour)
    CardView cardFour;

    /**
     * These flags hold the latest result of each check in updateRequirementCards and are rewritten
     * on every edit.
     */
    private boolean minLengthMet = false;
    private boolean criterionTwoMet = false;
    private boolean criterionFiveMet = false;
    private boolean criterionThreeMet = false;
    private boolean criterionFourMet = false;
    @BindView(R.id.btn_change_password) Button button;

    @BindView(R.id.txtConfirmPassword)
    TextView txtConfirmPassword;
    @BindView(R.id.txtOldPassword)
    TextView txtOldPassword;
    @BindView(R.id.txtnewPassword)
    TextView txtNewPassword;

    /**
     * Filled by casting the host context in onCreateView, which throws ClassCastException if the
     * host does not implement the interface.
     */
    CreateAccountFragment.CreateAccountCallbacks callbacks;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Same four checks as the activity, all recomputed on each call. For example, a 7-character
     * text keeps card one in the unmet colour and an 8th character switches it, since the test is
     * at least 8.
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

    /**
     * Only the new-password field drives the cards; the old and confirm fields have no watcher.
     */
    private void addNewPasswordWatcher() {
        cetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every insert, delete or paste, so the cards track the field's current
                // text.
                updateRequirementCards();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * INVISIBLE keeps the labels' space, so clearing messages does not shift the form.
     */
    private void hideRequirementLabels() {
        txtConfirmPassword.setVisibility(View.INVISIBLE);
        txtOldPassword.setVisibility(View.INVISIBLE);
        txtNewPassword.setVisibility(View.INVISIBLE);
    }

    /**
     * Each icon starts as the hide icon, and each listener toggles only its own field.
     */
    private void setupPasswordToggles() {
        imageViewShowHideOldPWD.setImageResource(R.drawable.ic_hide_pwd);
        imageViewShowHideNewPWD.setImageResource(R.drawable.ic_hide_pwd);
        imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);

        // image to show or hide  confirm password
        imageViewShowHideConformPWD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // A HideReturnsTransformationMethod means the text is visible, so this branch
                // masks it. Any other method reveals it.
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

        // image to show or hide  Old password
        imageViewShowHideOldPWD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Same toggle for the old-password field and its icon.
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

        // image to show or hide  New password
        imageViewShowHideNewPWD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Same toggle for the new-password field and its icon.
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


    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     *
     * @return A new instance of fragment ChangePasswordFragment.
     */
    public static ChangePasswordFragment newInstance() {
        // An empty bundle is attached so the fragment always has an arguments object, even when it
        // is recreated.
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSuccessMessage() {
        // Opens the splash screen from the fragment's current context.
        startActivity(SplashActivity.createIntent(getContext()));
    }

    /**
     * The fragment shows no confirmation dialog here and stays on screen, unlike the activity.
     */
    @Override
    public void showPasswordChanged() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // The toolbar is found directly rather than through binding, so it is hidden even when the
        // early return below skips binding.
        Toolbar t = view.findViewById(R.id.change_password_toolbar);
        t.setVisibility(View.INVISIBLE);
        UiInjector injector = getNavigator();
        // Without an injector no view is bound and no presenter injected, so the form is shown
        // without its handlers.
        if (injector == null) {
            return view;
        }
        // Order matters: injection sets the presenter, bind fills the fields, and only then can
        // attachView and the handlers use both.
        injector.injectChangePasswordFragment(this);
        setUnbinder(ButterKnife.bind(this, view));
        presenter.attachView(this);
        // The host context must implement the callbacks interface, otherwise this cast throws
        // while the view is being created.
        callbacks = (CreateAccountFragment.CreateAccountCallbacks) getContext();

        // This listener replaces a bound @OnClick. It reads the bound fields.
        Button button = view.findViewById(R.id.btn_change_password);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText oldPasswordInput = v.findViewById(R.id.cet_old_password);
                String oldPassword = cetOldPassword.getText().toString();
                String newPassword = cetNewPassword.getText().toString();
                String confirmPassword = cetConfirmPassword.getText().toString();

                // True here, where the activity passes false, so this form asks the presenter for
                // the success message.
                boolean showSuccessMessage = true;

                // Earlier messages are cleared before the presenter validates and possibly fills
                // the labels again.
                hideRequirementLabels();

                presenter.validateAndChangePassword(oldPassword,newPassword,confirmPassword, showSuccessMessage,
                        txtConfirmPassword, txtOldPassword, txtNewPassword);
            }
        });

        // Both setups use bound fields, so they run only on the path where bind succeeded.
        addNewPasswordWatcher();
        setupPasswordToggles();
        return view;
    }
}
