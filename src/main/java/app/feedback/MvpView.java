package app.feedback;

public interface MvpView {
    void showNoConnection(boolean show);

    void showProgress();

    void showFeedbackForm();

    void showTitle(String account);

    void showEmailError(String error);

    /**
     * FeedbackPresenter resolves the feedback confirmation text through this before passing it to
     * showMessage.
     */
    String getStringResource(int stringID);

    void showMessage(CharSequence msg);

    void hideProgress();

    void showErrorResource(int errorID);

    void showMessageResource(int msgID);

    void hideDialog();

    void onError(int resId);

    void setLoading(boolean loading);

    void showInfoResource(int infoID);

    void showZoneError();
}
