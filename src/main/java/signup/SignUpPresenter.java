/*
 * Validates the sign-up form, submits the registration and loads plate-region items for the form.
 * validateAndRegister writes the first error it finds directly into the TextView passed for that
 * field. Only when every check passes does it build a SignUpRequest and send it, with the reply
 * routed either to navigation or to a message. Requests run on the io scheduler, deliver on the ui
 * scheduler and are held in the CompositeDisposable shared through FeedbackPresenter.
 */
package signup;

import io.reactivex.disposables.CompositeDisposable;

import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import app.datasource.DataManager;

import app.feedback.FeedbackPresenter;

import app.model.ZoneInfo;

import app.rx.SchedulerProvider;

import request.SignUpRequest;

import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import response.SignUpResponse;

import app.util.NetworkUtils;

public class SignUpPresenter<V extends SignUpMvpView>
		extends FeedbackPresenter<V> implements SignUpMvpPresenter<V> {

	public SignUpPresenter(DataManager dataManager,
	                       SchedulerProvider schedulerProvider,
	                       CompositeDisposable compositeDisposable) {
		super(dataManager, schedulerProvider, compositeDisposable);
	}

	/**
	 * Only the exact status "success" moves on; any other status string is shown to the user as
	 * the message itself.
	 */
	private void onSignUpResponse(SignUpResponse signUpResponse) {
		if (signUpResponse.getStatus().equals("success")) {
			getView().navigateToNextScreen();
		} else {
			getView().showMessage(signUpResponse.getStatus());
		}
		getView().setLoading(false);
	}

	/**
	 * Without an attached view it returns at once; non-ANError failures only clear loading.
	 */
	private void onSignUpError(Throwable throwable) {
		if (!isViewAttached()) {
			return;
		}
		getView().setLoading(false);
		if (throwable instanceof ANError) {
			handleApiError((ANError) throwable);
		}
	}

	/**
	 * Uses showLoading and hideLoading rather than setLoading; loading is hidden even for a null
	 * list.
	 */
	private void onItemsLoaded(List<ZoneInfo> apiItemsResponse) {
		if (apiItemsResponse != null) {

			getView().showItems(apiItemsResponse);
		}

		getView().hideLoading();
	}

	private void onItemsLoadError(Throwable throwable) {
		if (!isViewAttached()) {
			return;
		}
		getView().hideLoading();

		if (throwable instanceof ANError) {
			handleApiError((ANError) throwable);
		}
	}

	@Override
	public void validateAndRegister(String mFirstName,
	                                String mLastName,
	                                String mEmail,
	                                String mNewPassword,
	                                String mConfirmedPassword,
	                                boolean mAcceptedTerms,
	                                String mPromoCode,
	                                String mPhone,
	                                String mReferralCode,
	                                TextView mErrorFirstName,
	                                TextView mErrorLastName,
	                                TextView mErrorEmail,
	                                TextView mErrorNewPassword,
	                                TextView mErrorConfirmedPassword,
	                                TextView mErrorTerms,
	                                TextView mErrorPhone) {

		String emailRegex = ".+@.+\\.[a-z]+";
		Pattern pattern = Pattern.compile(emailRegex);

		// Checks run in order and stop at the first failure, so one call reveals at most one
		// error; this method only sets text and visibility and never hides an earlier error.
		if (mFirstName.isEmpty()) {
			mErrorFirstName.setText(R.string.empty_first_name);
			mErrorFirstName.setVisibility(View.VISIBLE);
		} else if (mLastName.isEmpty()) {
			mErrorLastName.setText(R.string.empty_last_name);
			mErrorLastName.setVisibility(View.VISIBLE);
		} else if (mEmail.isEmpty()) {
			mErrorEmail.setText(R.string.empty_email);
			mErrorEmail.setVisibility(View.VISIBLE);
		} else if (!Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {
			mErrorEmail.setText(R.string.invalid_email);
			mErrorEmail.setVisibility(View.VISIBLE);
		} else if (mNewPassword.isEmpty()) {
			mErrorNewPassword.setText(R.string.empty_password);
			mErrorNewPassword.setVisibility(View.VISIBLE);
		} else if (!mNewPassword.isEmpty() && (mNewPassword.length() < 8 || !containsSpecialCharacter(mNewPassword) || !hasDigit(mNewPassword) || !hasUpperAndLowerCase(mNewPassword))) {
			mErrorNewPassword.setText(R.string.weak_password);
			mErrorNewPassword.setVisibility(View.VISIBLE);
		} else if (!mNewPassword.isEmpty() && mNewPassword.toLowerCase().contains(mEmail.split("@")[0].toLowerCase())) {
			mErrorNewPassword.setText(R.string.password_email_validation_error);
			mErrorNewPassword.setVisibility(View.VISIBLE);
		} else if (mConfirmedPassword.isEmpty()) {
			mErrorConfirmedPassword.setText(R.string.empty_confirm_password);
			mErrorConfirmedPassword.setVisibility(View.VISIBLE);
		} else if (!mNewPassword.equals(mConfirmedPassword)) {
			mErrorConfirmedPassword.setText(R.string.your_password_not_match);
			mErrorConfirmedPassword.setVisibility(View.VISIBLE);
		} else {
			// A given phone number is sent as its digits only and must have ten of them
			String phoneNumber;
			if (!NetworkUtils.isBlank(mPhone)) {
				phoneNumber = AppUtils.digitsOnly(mPhone);
				// "(555) 123-4567" gives 10 digits and passes; a failure returns before the terms
				// check runs.
				if (phoneNumber.length() != 10) {
					mErrorPhone.setText(R.string.create_account_invalid_phone_number);
					mErrorPhone.setVisibility(View.VISIBLE);
					return;
				}
			} else {
				// A blank phone is sent exactly as given.
				phoneNumber = mPhone;
			}

			// Terms come after the phone check, so an invalid phone hides a missing acceptance.
			if (!mAcceptedTerms) {
				mErrorTerms.setText(R.string.create_account_accept_terms_of_use);
				mErrorTerms.setVisibility(View.VISIBLE);
			} else {
				getView().setLoading(true);
				// A random UUID with its four hyphens removed, 32 hex characters, identifies this
				// request.
				String requestId = UUID.randomUUID().toString().replaceAll("-", "");
				getCompositeDisposable().add(getDataManager()
						.updateSettings(new SignUpRequest(mEmail,
								requestId,
								mFirstName,
								"",
								mLastName,
								mNewPassword,
								phoneNumber,
								mAcceptedTerms,
								mPromoCode,
								mReferralCode), Boolean.TRUE)
						.subscribeOn(getSchedulerProvider().io())
						.observeOn(getSchedulerProvider().ui())
						.subscribe(signUpResponse -> onSignUpResponse(signUpResponse), throwable -> onSignUpError(throwable)));
			}

		}
	}

	@Override
	public void loadItems() {
		// Loads plate regions for the form; results go to onItemsLoaded.
		getView().showLoading();
		getCompositeDisposable().add(getDataManager()
				.fetchPlateRegions()
				.subscribeOn(getSchedulerProvider().io())
				.observeOn(getSchedulerProvider().ui())
				.subscribe(apiItemsResponse -> onItemsLoaded(apiItemsResponse), throwable -> onItemsLoadError(throwable)));
	}

	/**
	 * Pattern.matches must match the whole string, so the ".*" on both sides lets one digit
	 * anywhere satisfy it.
	 */
	@Override
	public boolean hasDigit(String password) {
		String digitRegex = "(.*[0-9].*)";
		if (Pattern.matches(digitRegex, password)) {
			return true;
		}
		return false;
	}

	/**
	 * find() succeeds if any single character from the class appears, such as the "!" in
	 * "Abcdef1!".
	 */
	@Override
	public boolean hasSpecialCharacter(String password) {
		return Pattern.compile("[\\@[\\\"]\\[\\]\\|^{#%'*/<()>}:`;,!~=&\\\\.?_$+-]+").matcher(password).find();
	}

	/**
	 * Needs at least one ASCII A-Z and one a-z: "Password" passes, "PASSWORD" fails.
	 */
	@Override
	public boolean hasUpperAndLowerCase(String password) {
		String digitRegexCapitalLetter = "(.*[A-Z].*)";
		String digitRegexSmallLetter = "(.*[a-z].*)";
		return Pattern.matches(digitRegexCapitalLetter, password) && Pattern.matches(digitRegexSmallLetter, password);
	}

	/**
	 * Same pattern as hasSpecialCharacter; this is the one validateAndRegister calls.
	 */
	public boolean containsSpecialCharacter(String s) {
		return Pattern.compile("[\\@[\\\"]\\[\\]\\|^{#%'*/<()>}:`;,!~=&\\\\.?_$+-]+").matcher(s).find();
	}
}
