package genericinfo;

import app.feedback.MvpView;

public interface GenericInfoView extends MvpView {
    void showMessage2(String message);

    void closeInfoDialog();
}
