/*
 * Runs the account sign-up screen: it binds the form views, hands the entered data to an injected
 * presenter for validation and registration, and reacts to the presenter through the view
 * callbacks. onCreateView injects the presenter, binds the views and attaches itself. onViewReady
 * then asks the presenter to load state or province zones; showLoading and hideLoading swap the
 * spinner for a progress bar, and showItems fills it. The spinner's tag holds the chosen zone
 * code, which the create button reads. While the password is typed, four cards are recoloured from
 * presenter checks, and navigateToNextScreen shows a dialog whose OK button leads to sign-in.
 */
package com.torderel.accountManagement.ui.unauthenticated.accountcreation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;

import app.feedback.BaseFragment;
import app.injection2.UiInjector;
import app.model.ZoneInfo;
import app.signin.SignInFragment;
import signup.SignUpMvpPresenter;
import signup.SignUpMvpView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CreateAccountFragment extends BaseFragment implements SignUpMvpView,
    AdapterView.OnItemSelectedListener
{
	/**
	 * Rule flags written by updatePasswordRules, one per password card; each is set true when its
	 * check passes and reset to false when it fails.
	 */
	private                boolean minLengthMet              = false;
	private                boolean hasLetterMet              = false;
	private                boolean hasSymbolMet              = false;
	private                boolean hasUpperCaseMet           = false;
	private                boolean hasDigitMet               = false;
	/**
	 * Injected in onCreateView through the navigator, or assigned by
	 * CreateAccountPresenterAssigner; validation, rule checks and zone loading all go through it.
	 */
	@Inject
	SignUpMvpPresenter<SignUpMvpView> presenter;

	@BindView(R.id.cet_create_account_first_name)
	EditText cetCreateAccountFirstName;

	@BindView(R.id.cet_create_account_last_name)
	EditText cetCreateAccountLastName;

	@BindView(R.id.cet_create_account_email)
	EditText mCetCreateAccountEmail;

	@BindView(R.id.cet_create_account_password)
	EditText cetCreateAccountPassword;

	@BindView(R.id.cet_create_account_confirm_password)
	EditText cetCreateAccountConfirmPassword;

	@BindView(R.id.cet_create_account_phone)
	EditText cetCreateAccountPhone;

	@BindView(R.id.cet_create_account_plate)
	EditText cetCreateAccountPlate;

	/**
	 * The spinner's tag, not its selected position, carries the chosen zone code; the tag stays
	 * null until showItems runs, and onCreateAccountClick refuses to continue while it is null.
	 */
	@BindView(R.id.spnr_create_account_state_province)
	Spinner  spnrCreateAccountStateProvince;
	@BindView(R.id.tv_create_account_state_province)
	TextView tvCreateAccountStateProvince;
	@BindView(R.id.pb_loading_province)
	ProgressBar pbLoadingProvince;
	@BindView(R.id.tv_terms_of_use)
	TextView    tvTermsOfUse;
	@BindView(R.id.chkbx_agreed_term)
	CheckBox chkbxAgreedTerm;

	@BindView(R.id.sv_create_account)
	ScrollView   mSvCreateAccount;
	@BindView(R.id.ll_foip_statement)
	LinearLayout mLlFoipStatement;

	@BindView(R.id.imageView_show_hide_pwd)
	ImageView imageViewShowHidePWD;

	@BindView(R.id.create_imageView_show_hide_conform_pwd)
	ImageView imageViewShowHideConformPWD;

	/**
	 * Password rule indicators, coloured by updatePasswordRules: cardOne for length, cardTwo for
	 * the upper and lower case check, cardThree for the special character check and cardFour for
	 * the digit check.
	 */
	@BindView(R.id.cardOne)
	CardView cardOne;
	@BindView(R.id.cardTwo)
	CardView cardTwo;
	@BindView(R.id.cardThree)
	CardView cardThree;
	@BindView(R.id.cardFour)
	CardView cardFour;
	/**
	 * Error labels start hidden and are passed to the presenter in onCreateAccountClick so that it
	 * can show them.
	 */
	@BindView(R.id.txt_first_name_error)
	TextView txtFirstNameError;
	@BindView(R.id.txt_last_name_error)
	TextView txtLastNameError;
	@BindView(R.id.txt_email_error)
	TextView txtEmailError;
	@BindView(R.id.txt_password_error)
	TextView txtPasswordError;
	@BindView(R.id.txt_conform_password_error)
	TextView txtConformPasswordError;
	@BindView(R.id.txtPhoneNumber)
	TextView txtPhoneNumber;
	@BindView(R.id.txtTerms)
	TextView txtTermsAndConditions;
	@BindView(R.id.btn_create_account)
	Button   button;
	/**
	 * Host activity, cast in onAttach; used to set the screen title.
	 */
	CreateAccountCallbacks callbacks;

	/**
	 * Rechecks the current password against each rule and paints the matching card in the met
	 * colour or the unmet colour, so the cards always mirror the latest text.
	 */
	private void updatePasswordRules()
	{
		final String password = this.cetCreateAccountPassword.getText().toString();
		boolean hasSpecialCharacter = this.presenter.hasSpecialCharacter(password);
		// EditText.length() counts characters, so "abc12345" (8) meets the minimum and "abc1234"
		// (7) does not.
		if (this.cetCreateAccountPassword.length() >= 8) {
			minLengthMet = true;
			this.cardOne.setCardBackgroundColor(Color.parseColor("#0099ff"));
		} else {
			minLengthMet = false;
			this.cardOne.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
		}
		if (this.presenter.hasUpperAndLowerCase(this.cetCreateAccountPassword.getText().toString())) {
			hasLetterMet = true;
			this.cardTwo.setCardBackgroundColor(Color.parseColor("#0099ff"));
		} else {
			hasLetterMet = false;
			this.cardTwo.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
		}
		if (this.presenter.hasDigit(this.cetCreateAccountPassword.getText().toString())) {
			hasDigitMet = true;
			this.cardFour.setCardBackgroundColor(Color.parseColor("#0099ff"));
		} else {
			hasDigitMet = false;
			this.cardFour.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
		}
		if (hasSpecialCharacter) {
			hasUpperCaseMet = true;
			this.cardThree.setCardBackgroundColor(Color.parseColor("#0099ff"));
		} else {
			hasUpperCaseMet = false;
			this.cardThree.setCardBackgroundColor(Color.parseColor("#dcdcdc"));
		}
	}

	/**
	 * Hooks updatePasswordRules to every edit of the password field, so each keystroke recolours
	 * the cards.
	 */
	private void addPasswordTextWatcher()
	{
		this.cetCreateAccountPassword.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int i, int i1, int i2)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2)
			{
				updatePasswordRules();
			}

			@Override
			public void afterTextChanged(Editable editable)
			{

			}
		});
	}

	/**
	 * Hides the five field error labels; INVISIBLE keeps their space, so the form does not shift
	 * when they appear later.
	 */
	private void hideErrorMessages()
	{
		this.txtFirstNameError.setVisibility(View.INVISIBLE);
		this.txtLastNameError.setVisibility(View.INVISIBLE);
		this.txtEmailError.setVisibility(View.INVISIBLE);
		this.txtPasswordError.setVisibility(View.INVISIBLE);
		this.txtConformPasswordError.setVisibility(View.INVISIBLE);
	}

	/**
	 * Like hideErrorMessages, but also hides the phone and terms labels; called before each
	 * validation so that only the errors from the current attempt remain visible.
	 */
	private void hideAllErrorMessages()
	{
		this.txtEmailError.setVisibility(View.INVISIBLE);
		this.txtPasswordError.setVisibility(View.INVISIBLE);
		this.txtLastNameError.setVisibility(View.INVISIBLE);
		this.txtConformPasswordError.setVisibility(View.INVISIBLE);
		this.txtFirstNameError.setVisibility(View.INVISIBLE);
		this.txtPhoneNumber.setVisibility(View.INVISIBLE);
		this.txtTermsAndConditions.setVisibility(View.INVISIBLE);
	}

	/**
	 * OK handler of the confirmation dialog: replaces the login content area with the sign-in
	 * fragment. The transaction is not added to the back stack, so Back does not return to this
	 * form.
	 */
	private void navigateToLoginOnDismiss(DialogInterface dialog, int which)
	{

		getActivity().getSupportFragmentManager().beginTransaction().disallowAddToBackStack()
			.replace(
				R.id.activity_login_content,
				SignInFragment.Factory.newInstance(),
				SignInFragment.Factory.getTag()
			)
			.commit();

	}

	/**
	 * Creates the fragment with an empty arguments bundle; no arguments are read back.
	 */
	public static CreateAccountFragment newInstance()
	{
		Bundle bundle = new Bundle();
		CreateAccountFragment fragment = new CreateAccountFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void navigateToNextScreen()
	{
		// Presenter callback: shows the instruction message, and only the OK button moves on to
		// sign-in; cancelling the dialog leaves the form on screen.
		new AlertDialog.Builder(getContext())
			.setCancelable(true)
			.setTitle(null)
			.setMessage(R.string.email_sent_instruction_conf)
			.setPositiveButton("OK", this::navigateToLoginOnDismiss)
			.create()
			.show();
	}

	@Override
	public void hideLoading()
	{
		// Zones are loaded: shows the label and spinner again and removes the progress bar from
		// the layout.
		this.tvCreateAccountStateProvince.setVisibility(View.VISIBLE);
		this.spnrCreateAccountStateProvince.setVisibility(View.VISIBLE);
		this.pbLoadingProvince.setVisibility(View.GONE);
	}

	@Override
	public void showLoading()
	{
		// While zones load, the label and spinner are removed and only the progress bar shows.
		this.tvCreateAccountStateProvince.setVisibility(View.GONE);
		this.spnrCreateAccountStateProvince.setVisibility(View.GONE);
		this.pbLoadingProvince.setVisibility(View.VISIBLE);
	}

	@Override
	public void showItems(List<ZoneInfo> items)
	{
		// The spinner shows each ZoneInfo through the adapter's default text rendering.
		final ArrayAdapter<ZoneInfo> arrayAdapter = new ArrayAdapter<>(
			getHostActivity(),
			android.R.layout.simple_spinner_dropdown_item,
			items
		);
		this.spnrCreateAccountStateProvince.setAdapter(arrayAdapter);
		// Seeds the tag with the first zone so a code is present before the user picks one; an
		// empty list throws IndexOutOfBoundsException here.
		final String zoneCode = items.get(0).getZoneCode();
		this.spnrCreateAccountStateProvince.setTag(zoneCode);

		// The listener is registered only after the adapter and tag are in place; later selections
		// overwrite the tag in onItemSelected.
		this.spnrCreateAccountStateProvince.setOnItemSelectedListener(this);
	}

	@Override
	protected void onViewReady(View v)
	{
		this.callbacks.setAppTitle("Create Account");
		this.tvTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
		// Formats the phone number as it is typed, using the rules for the country code of
		// Locale.CANADA.
		this.cetCreateAccountPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher(
			Locale.CANADA.getCountry()
		));
		// Starts the zone load; the presenter answers through showLoading, showItems and
		// hideLoading.
		this.presenter.loadItems();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host activity must implement CreateAccountCallbacks; otherwise the cast fails and is
		// rethrown with a message naming the context.
		try {
			this.callbacks = (CreateAccountCallbacks) context;
		} catch (ClassCastException ex) {
			throw new ClassCastException(context.toString() + " must implement CreateAccountCallbacks");
		}
	}

	@OnClick({R.id.btn_create_account})
	void onCreateAccountClick()
	{
		final String firstName = this.cetCreateAccountFirstName.getText().toString();
		final String lastName = this.cetCreateAccountLastName.getText().toString();
		final String email = this.mCetCreateAccountEmail.getText().toString();
		final String password = this.cetCreateAccountPassword.getText().toString();
		final String confirmPassword = this.cetCreateAccountConfirmPassword.getText().toString();
		final String phoneNumber = this.cetCreateAccountPhone.getText().toString();
		final String lisencePlate = this.cetCreateAccountPlate.getText().toString();

		// A null tag means showItems has not run yet, so the error is reported and nothing is sent
		// to the presenter.
		Object objectSelectedSPNR = this.spnrCreateAccountStateProvince.getTag();
		if (objectSelectedSPNR == null) {
			this.onError(R.string.empty_spinner_state_province);
			return;
		}

		final String stateProvinceCode = this.spnrCreateAccountStateProvince.getTag().toString();

		final boolean isTermAndUsageAgreed = this.chkbxAgreedTerm.isChecked();
		// Clears earlier errors before validation so that the presenter's labels reflect only this
		// attempt.
		this.hideAllErrorMessages();
		// The presenter gets the raw field text plus the error labels, and both checks the input
		// and starts the registration.
		this.presenter.validateAndRegister(
			firstName,
			lastName,
			email,
			password,
			confirmPassword,
			isTermAndUsageAgreed,
			lisencePlate,
			phoneNumber,
			stateProvinceCode,
			txtFirstNameError,
			txtLastNameError,
			txtEmailError,
			txtPasswordError,
			txtConformPasswordError,
			txtTermsAndConditions,
			txtPhoneNumber
		);
		addPasswordTextWatcher();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is inflated without being attached; the container only supplies layout
		// parameters.
		final View view = inflater.inflate(R.layout.fragment_create_account, container, false);

		// Injection, view binding and attaching the presenter happen only when a navigator is
		// available; the unbinder is kept so the bindings can be released later.
		UiInjector navigator = getNavigator();
		if (navigator != null) {
			navigator.injectCreateAccountFragment(this);
			setUnbinder(ButterKnife.bind(this, view));
			// The lower-cased, trimmed constant equals "calgary", so the statement block is hidden
			// every time this branch runs.
			String strCityCode = "calgary".toLowerCase().trim();
			if (strCityCode.equals("calgary")) {
				this.mLlFoipStatement.setVisibility(View.GONE);
			}
			this.presenter.attachView(this);
		}


		// Both eye icons start in the hidden state, matching the masked password fields.
		imageViewShowHidePWD.setImageResource(R.drawable.ic_hide_pwd);
		imageViewShowHidePWD.setMaxWidth(30);
		imageViewShowHideConformPWD.setMaxWidth(30);
		imageViewShowHidePWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The field counts as visible only when its transformation is the
				// HideReturnsTransformationMethod singleton; in that case it is masked again,
				// otherwise it is revealed, and the icon is swapped to match.
				if (CreateAccountFragment.this.cetCreateAccountPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
					CreateAccountFragment.this.cetCreateAccountPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					imageViewShowHidePWD.setImageResource(R.drawable.ic_hide_pwd);
					// Changing the transformation can move the cursor, so it is placed back at the
					// end of the text.
					CreateAccountFragment.this.cetCreateAccountPassword.setSelection(CreateAccountFragment.this.cetCreateAccountPassword.getText().length());
				} else {
					CreateAccountFragment.this.cetCreateAccountPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					imageViewShowHidePWD.setImageResource(R.drawable.ic_show_pwd);
					CreateAccountFragment.this.cetCreateAccountPassword.setSelection(CreateAccountFragment.this.cetCreateAccountPassword.getText().length());
				}
			}
		});

		imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);
		imageViewShowHideConformPWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same toggle as the password field, applied to the confirmation field and its own
				// icon.
				if (CreateAccountFragment.this.cetCreateAccountConfirmPassword.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
					CreateAccountFragment.this.cetCreateAccountConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					imageViewShowHideConformPWD.setImageResource(R.drawable.ic_hide_pwd);
					CreateAccountFragment.this.cetCreateAccountConfirmPassword.setSelection(CreateAccountFragment.this.cetCreateAccountConfirmPassword.getText().length());
				} else {
					CreateAccountFragment.this.cetCreateAccountConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					imageViewShowHideConformPWD.setImageResource(R.drawable.ic_show_pwd);
					CreateAccountFragment.this.cetCreateAccountConfirmPassword.setSelection(CreateAccountFragment.this.cetCreateAccountConfirmPassword.getText().length());
				}
			}
		});
		addPasswordTextWatcher();
		hideErrorMessages();
		return view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Reads the ZoneInfo at the chosen position from the adapter and stores its zone code as
		// the spinner's tag for onCreateAccountClick.
		ZoneInfo zoneInfo = (ZoneInfo) parent.getAdapter().getItem(position);
		this.spnrCreateAccountStateProvince.setTag(zoneInfo.getZoneCode());
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// Do nothing
	}

	/**
	 * Contract the host activity must fulfil; onAttach enforces it.
	 */
	public interface CreateAccountCallbacks
	{
		void showMessage(String message);

		void setAppTitle(String message);
	}
}
