package elmelin;

import app.feedback.MvpPresenter;

/**
 * Presenter contract for the auto top-up screen. The view type is bound to ElmeLinMvpView.
 */
public interface ElmeLinMvpPresenter<V extends ElmeLinMvpView>
	extends MvpPresenter<V> {

    void setElmeLin(boolean b);

    boolean isElmeLinAvailable();

    void loadCreditCard();

    void loadElmeLinSettings();

    void updateProfileName(String name);

    void showDialog();

    void setElmeLinAmount(Double elmelinValue);

    void loadElmeLinAmount();

    void updateProfileEmail(String email);
}
