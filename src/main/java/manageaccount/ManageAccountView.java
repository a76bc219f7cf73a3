package manageaccount;

import app.feedback.MvpView;

/**
 * Account management screen: links to the screens that manage the signed-in account.
 */
public interface ManageAccountView extends MvpView {
}
