package phone;

import app.feedback.MvpPresenter;

public interface PhonePresenter<V extends DefaultPhoneView> extends MvpPresenter<V> {
    /**
     * Loads the account's phones to choose from.
     */
    void start();

    void savePhoneNumber(String phoneNumber);
}
