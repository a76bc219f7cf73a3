/*
 * Presenter contract for the account screen, adding nothing beyond MvpPresenter.
 */
package manageaccount;

import app.feedback.MvpPresenter;

public interface ManageAccountPresenter<V extends ManageAccountView> extends MvpPresenter<V> {
}
