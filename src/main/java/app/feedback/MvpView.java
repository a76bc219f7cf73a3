/*
 * Callbacks a presenter uses to drive its screen: messages and errors as text or string resources,
 * snackbars, toasts, loading state, the keyboard, and a jump to the login screen.
 */
package app.feedback;

public interface MvpView {
    void setNoServerResponseVisible(boolean show);

    void stopLoading();

    void startLoading();

    void showToastMessage(String message);

    void showSnackbarUntilDismissed(String message);

    String getStringResource(int stringID);

    void showMessage(CharSequence msg);

    void hideProgress();

    void showErrorResource(int errorID);

    void showSnackbarUntilDismissed(int msgID);

    void hideKeyboard();

    void onError(int resId);

    void setLoading(boolean loading);

    void showInfoResource(int infoID);

    void openLoginAndFinish();
}
