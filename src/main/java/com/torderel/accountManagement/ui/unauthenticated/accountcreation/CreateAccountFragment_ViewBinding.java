/*
 * Connects CreateAccountFragment's fields to the views of an inflated layout and releases them
 * again. The constructor looks up each view by id under the source view and assigns it into the
 * fragment's package-visible fields, failing if a view is missing or of the wrong type. It also
 * wires the create button to onCreateAccountClick. unbind nulls every assigned field, detaches the
 * button listener, and may run only once per instance.
 */
package com.torderel.accountManagement.ui.unauthenticated.accountcreation;

import android.view.View;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.accountManagement.R;

public class CreateAccountFragment_ViewBinding implements Unbinder
{
	/**
	 * The bound fragment; set to null by unbind, which is how a second unbind is detected.
	 */
	private CreateAccountFragment fragment;
	/**
	 * Kept so unbind can remove the click listener it installed.
	 */
	private View                  buttonView;

	public CreateAccountFragment_ViewBinding(final CreateAccountFragment fragment, View source)
	{
		this.fragment = fragment;

		// Each lookup throws if the id is absent or the view cannot be cast; the description
		// string names the field in that error message.
		fragment.cetCreateAccountFirstName = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_first_name,
			"field 'cetCreateAccountFirstName'",
			EditText.class
		);
		fragment.cetCreateAccountLastName = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_last_name,
			"field 'cetCreateAccountLastName'",
			EditText.class
		);
		fragment.mCetCreateAccountEmail = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_email,
			"field 'mCetCreateAccountEmail'",
			EditText.class
		);
		fragment.cetCreateAccountPassword = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_password,
			"field 'cetCreateAccountPassword'",
			EditText.class
		);
		fragment.cetCreateAccountConfirmPassword = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_confirm_password,
			"field 'cetCreateAccountConfirmPassword'",
			EditText.class
		);
		fragment.cetCreateAccountPhone = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_phone,
			"field 'cetCreateAccountPhone'",
			EditText.class
		);
		fragment.cetCreateAccountPlate = Utils.findRequiredViewAsType(
			source,
			R.id.cet_create_account_plate,
			"field 'cetCreateAccountPlate'",
			EditText.class
		);
		fragment.spnrCreateAccountStateProvince = Utils.findRequiredViewAsType(
			source,
			R.id.spnr_create_account_state_province,
			"field 'spnrCreateAccountStateProvince'",
			Spinner.class
		);
		fragment.tvCreateAccountStateProvince = Utils.findRequiredViewAsType(
			source,
			R.id.tv_create_account_state_province,
			"field 'tvCreateAccountStateProvince'",
			TextView.class
		);
		fragment.pbLoadingProvince = Utils.findRequiredViewAsType(
			source,
			R.id.pb_loading_province,
			"field 'pbLoadingProvince'",
			ProgressBar.class
		);
		fragment.tvTermsOfUse = Utils.findRequiredViewAsType(
			source,
			R.id.tv_terms_of_use,
			"field 'tvTermsOfUse'",
			TextView.class
		);
		fragment.chkbxAgreedTerm = Utils.findRequiredViewAsType(
			source,
			R.id.chkbx_agreed_term,
			"field 'chkbxAgreedTerm'",
			CheckBox.class
		);
		fragment.mSvCreateAccount = Utils.findRequiredViewAsType(
			source,
			R.id.sv_create_account,
			"field 'mSvCreateAccount'",
			ScrollView.class
		);
		fragment.mLlFoipStatement = Utils.findRequiredViewAsType(
			source,
			R.id.ll_foip_statement,
			"field 'mLlFoipStatement'",
			LinearLayout.class
		);
		fragment.imageViewShowHidePWD = Utils.findRequiredViewAsType(
			source,
			R.id.imageView_show_hide_pwd,
			"field 'imageViewShowHidePWD'",
			ImageView.class
		);
		fragment.imageViewShowHideConformPWD = Utils.findRequiredViewAsType(
			source,
			R.id.create_imageView_show_hide_conform_pwd,
			"field 'imageViewShowHideConformPWD'",
			ImageView.class
		);

		fragment.cardOne = Utils.findRequiredViewAsType(
			source,
			R.id.cardOne,
			"field 'cardOne'",
			CardView.class
		);

		fragment.cardTwo = Utils.findRequiredViewAsType(
			source,
			R.id.cardTwo,
			"field 'cardTwo'",
			CardView.class
		);
		fragment.cardThree = Utils.findRequiredViewAsType(
			source,
			R.id.cardThree,
			"field 'cardThree'",
			CardView.class
		);
		fragment.cardFour = Utils.findRequiredViewAsType(
			source,
			R.id.cardFour,
			"field 'cardFour'",
			CardView.class
		);

		// The button is fetched once as a plain View, because both the field and the click handler
		// need it.
		final View buttonViewTemp = Utils.findRequiredView(
			source,
			R.id.btn_create_account,
			"field 'button' and method 'onCreateAccountClick'"
		);
		// Casts the same view to Button for the fragment's field; a wrong type fails with this
		// field's description.
		fragment.button = Utils.castView(
			buttonViewTemp,
			R.id.btn_create_account,
			"field 'button'",
			Button.class
		);
		// The uncast view is stored so unbind can clear its listener.
		this.buttonView = buttonViewTemp;
		// The debouncing listener drops rapid repeated clicks, so one tap triggers one
		// onCreateAccountClick.
		buttonViewTemp.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View actualView)
			{
				fragment.onCreateAccountClick();
			}
		});
		// The error labels are bound after the button; the order does not matter, because all
		// lookups finish before the constructor returns.
		fragment.txtFirstNameError = Utils.findRequiredViewAsType(
			source,
			R.id.txt_first_name_error,
			"field 'txtFirstNameError'",
			TextView.class
		);
		fragment.txtLastNameError = Utils.findRequiredViewAsType(
			source,
			R.id.txt_last_name_error,
			"field 'txtLastNameError'",
			TextView.class
		);
		fragment.txtEmailError = Utils.findRequiredViewAsType(
			source,
			R.id.txt_email_error,
			"field 'txtEmailError'",
			TextView.class
		);
		fragment.txtPasswordError = Utils.findRequiredViewAsType(
			source,
			R.id.txt_password_error,
			"field 'txtPasswordError'",
			TextView.class
		);
		fragment.txtConformPasswordError = Utils.findRequiredViewAsType(
			source,
			R.id.txt_conform_password_error,
			"field 'txtConformPasswordError'",
			TextView.class
		);
		fragment.txtTermsAndConditions = Utils.findRequiredViewAsType(
			source,
			R.id.txtTerms,
			"field 'txtTermsAndConditions'",
			TextView.class
		);
		fragment.txtPhoneNumber = Utils.findRequiredViewAsType(
			source,
			R.id.txtPhoneNumber,
			"field 'txtPhoneNumber'",
			TextView.class
		);
	}

	@Override
	public void unbind()
	{
		// Copies the fragment reference into a local so the field can be cleared first and the
		// local still used to null the views.
		CreateAccountFragment fragment = this.fragment;
		// A null fragment means unbind already ran; a second call throws instead of clearing
		// twice.
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.fragment = null;

			// Drops every view reference so the fragment no longer holds the destroyed layout;
			// this list must match the fields assigned in the constructor.
			fragment.cetCreateAccountFirstName = null;
			fragment.cetCreateAccountLastName = null;
			fragment.mCetCreateAccountEmail = null;
			fragment.cetCreateAccountPassword = null;
			fragment.cetCreateAccountConfirmPassword = null;
			fragment.cetCreateAccountPhone = null;
			fragment.cetCreateAccountPlate = null;
			fragment.spnrCreateAccountStateProvince = null;
			fragment.tvCreateAccountStateProvince = null;
			fragment.pbLoadingProvince = null;
			fragment.tvTermsOfUse = null;
			fragment.chkbxAgreedTerm = null;
			fragment.mSvCreateAccount = null;
			fragment.mLlFoipStatement = null;
			fragment.imageViewShowHidePWD = null;
			fragment.imageViewShowHideConformPWD = null;
			fragment.cardOne = null;
			fragment.cardTwo = null;
			fragment.cardThree = null;
			fragment.cardFour = null;
			fragment.button = null;
			fragment.txtFirstNameError = null;
			fragment.txtLastNameError = null;
			fragment.txtEmailError = null;
			fragment.txtPasswordError = null;
			fragment.txtConformPasswordError = null;
			fragment.txtTermsAndConditions = null;
			fragment.txtPhoneNumber = null;

			// Removes the click handler so the button no longer calls into the fragment.
			this.buttonView.setOnClickListener(null);
			this.buttonView = null;
		}
	}
}
