package addphonemvp;

import android.widget.TextView;

import app.feedback.MvpPresenter;

public interface AddPhonePresenter<V extends AddPhoneView> extends MvpPresenter<V> {
    /**
     * Checks the nickname and the 10-digit number (showing the given error labels), then adds the
     * phone to the account.
     */
    void addPhone(String nickname, String phoneNumber, TextView nicknameError, TextView phoneNumberError);
}
