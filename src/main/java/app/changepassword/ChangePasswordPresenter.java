/*
 * Validates a change-password form on the client and, when every check passes, sends the change to
 * the server and stores the new password locally in encrypted form. validateAndChangePassword runs
 * its checks in a fixed order, writes the first failure into the matching error TextView and
 * stops; the three public checks supply the strength rules. The network call runs on the io
 * scheduler and reports back on the ui scheduler to onPasswordChanged or onPasswordChangeError.
 * Those callbacks clear the loading state and route failures to handleApiError. The subscription
 * is held in the CompositeDisposable passed to the constructor.
 */
package app.changepassword;

import io.reactivex.disposables.CompositeDisposable;

import android.view.View;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.torderel.accountManagement.R;

import app.auth.model.Credentials;
import app.api.ChangePasswordRequest;
import app.api.ChangePasswordResponse;
import security.crypto.AesCipher;
import app.datasource.DataManager;
import app.feedback.FeedbackPresenter;

import app.rx.SchedulerProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordPresenter<V extends PasswordFormView> extends FeedbackPresenter<V> implements PasswordFormPresenter<V> {


    public ChangePasswordPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean containsDigit(String password) {
        // Pattern.matches must match the whole string, so the .* on each side lets a single ASCII
        // digit sit anywhere: "abc1" passes and "abc" fails.
        String passwordDigitRegex = "(.*[0-9].*)";
        return Pattern.matches(passwordDigitRegex, password);
    }

    @Override
    public boolean hasMixedCase(String password) {
        // Both patterns must match in full, so the password needs at least one ASCII upper-case
        // and one ASCII lower-case letter: "aB" passes and "ab1" fails.
        String mixedUpperCaseRegex = "(.*[A-Z].*)";
        String mixedLowerCaseRegex = "(.*[a-z].*)";

        boolean isMixedUpperCase = Pattern.matches(mixedUpperCaseRegex, password);
        boolean isMixedLowerCase = Pattern.matches(mixedLowerCaseRegex, password);

        return isMixedUpperCase && isMixedLowerCase;
    }

    @Override
    public boolean containsSpecialCharacter(String password) {
        boolean hasSpecialCharacter;
        // find() succeeds as soon as any one character from this punctuation set appears anywhere,
        // unlike the full-string matches used by the other two checks.
        Pattern specialCharacterPattern = Pattern.compile("[\\@[\\\"]\\[\\]\\|^{#%'*/<()>}:`;,!~=&\\\\.?_$+-]+");

        Matcher matcher = specialCharacterPattern.matcher(password);
        hasSpecialCharacter = matcher.find();

        return hasSpecialCharacter;
    }

    @Override
    public void validateAndChangePassword(String oldPassword, String newPassword, String confirmPassword, boolean rememberPassword, TextView confirmPasswordError, TextView oldPasswordError, TextView newPasswordError) {

        // The checks run in this order and each returns on its first failure, so only one error is
        // shown per call; this method never hides an error view.
        if (oldPassword.isEmpty()) {
            oldPasswordError.setText(R.string.old_password_empty);
            oldPasswordError.setVisibility(View.VISIBLE);
            return;
        }
        if (newPassword.isEmpty()) {
            newPasswordError.setText(R.string.new_password_empty);
            newPasswordError.setVisibility(View.VISIBLE);
            return ;
        }
        if (!newPassword.isEmpty()) {
            // A new password needs at least 8 characters plus a special character, both letter
            // cases and a digit. "Passw0rd!" (9 characters) passes, while "password1!" fails on
            // case.
            if (newPassword.length() < 8 ||
                    !containsSpecialCharacter(newPassword) ||
                    !hasMixedCase(newPassword) ||
                    !containsDigit(newPassword)) {
                newPasswordError.setText(R.string.weak_password);
                newPasswordError.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (!newPassword.isEmpty()) {
            String mUserEmail = getDataManager().getUserCredentials()
                    .getEmail();
            // split("@") leaves the text before the first '@' in element 0; an email with no '@'
            // yields the whole address there.
            String [] emailParts = mUserEmail.split("@");//User Email without domain name

            // The comparison ignores case: if the part before '@' is "abc", then "XAbc#1234" is
            // rejected.
            if (newPassword.toLowerCase().contains(emailParts[0].toLowerCase())) {
                newPasswordError.setText(R.string.password_email_validation_error);
                newPasswordError.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (confirmPassword.isEmpty()) {
            confirmPasswordError.setText(R.string.confirm_password_empty);
            confirmPasswordError.setVisibility(View.VISIBLE);
            return;
        }

        // This is an exact, case-sensitive comparison, and it runs only after the new password has
        // passed the strength and email checks.
        if (!newPassword.equals(confirmPassword)) {
            confirmPasswordError.setText(R.string.change_password_requirements);
            confirmPasswordError.setVisibility(View.VISIBLE);
            return;
        }


        String userName = getDataManager().getUserName();
        int organization = getDataManager().getCompanyId();

        // Loading is switched on before subscribing, and both callbacks switch it back off.
        getView().setLoading(true);

        // The request carries the old, new and confirmation values. subscribeOn io keeps the call
        // off the main thread, and observeOn ui lets the callbacks touch views.
        getCompositeDisposable().add(getDataManager()
                .changePassword((new ChangePasswordRequest(
                        userName,
                        organization,
                        oldPassword,
                        newPassword,
                        confirmPassword)))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(changePasswordResponse -> onPasswordChanged(newPassword, rememberPassword, changePasswordResponse),
                        throwable -> onPasswordChangeError(throwable)));
    }

    private void onPasswordChanged(String newPassword, boolean rememberPassword, ChangePasswordResponse response) {
        // A response that arrives but reports failure goes through the same handleApiError path as
        // a transport error, with an empty ANError.
        if(response.isSuccessful()) {
            // The key is derived from the new password, then an IV is made and the new password is
            // encrypted; the ciphertext, key hex and IV hex are stored together in the saved
            // credentials.
            AesCipher rijndaelCipher = new AesCipher();
            rijndaelCipher.generateKey(newPassword);
            rijndaelCipher.generateIv();
            String cipherInitializationVector = rijndaelCipher.getIvHex();
            String encryptedPassword = rijndaelCipher.encrypt(newPassword);
            String cipherKey = rijndaelCipher.getKeyHex();

            Credentials dataSource = getDataManager().getUserCredentials();
            dataSource.setPassword(encryptedPassword);
            dataSource.setSecretKey(cipherKey);
            dataSource.setIv(cipherInitializationVector);
            getDataManager().setUserCredentials(dataSource);

            getView().showPasswordChanged();
            // The remember flag is written only when it is true; false leaves whatever value was
            // stored before.
            if(rememberPassword){
                getDataManager().setRememberPassword(rememberPassword);
                getView().showSuccessMessage();
            }
        } else {
            handleApiError(new ANError());
        }
        getView().setLoading(false);
    }

    private void onPasswordChangeError(Throwable throwable) {
        // When the view is detached nothing happens, and the loading state is not cleared either.
        if(!isViewAttached()){
            return;
        }
        getView().setLoading(false);
        // Any throwable that is not an ANError is replaced by an empty ANError, so handleApiError
        // always receives that type.
        if(throwable instanceof ANError){
            handleApiError(((ANError) throwable));
        } else {
            handleApiError(new ANError());
        }
    }

}
