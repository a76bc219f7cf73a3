/*
 * Contract of the sign-up presenter: one call validates the form and registers, taking the raw
 * field values plus the TextViews that receive each error; another loads items, and three password
 * checks are exposed.
 */
package signup;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface SignUpMvpPresenter<V extends SignUpMvpView>
	extends MvpPresenter<V> {

    void validateAndRegister(String mFirstName, String mLastName, String mEmail, String mNewPassword, String mConfirmedPassword, boolean mAcceptedTerms, String mPromoCode, String mPhone, String mReferralCode, TextView mErrorFirstName, TextView mErrorLastName, TextView mErrorEmail, TextView mErrorNewPassword, TextView mErrorConfirmedPassword, TextView mErrorTerms, TextView phone);

    void loadItems();

    boolean hasDigit(String mNewPassword);

    boolean hasSpecialCharacter(String mNewPassword);

    boolean hasUpperAndLowerCase(String mNewPassword);
}
