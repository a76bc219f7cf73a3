package addphonemvp;

import app.feedback.MvpView;

public interface AddPhoneView extends MvpView {
    /**
     * Shows the outcome; its OK closes the screen with RESULT_OK.
     */
    void showErrorDialog(String errorMessage);
}
