/*
 * View side of the info dialog: show the message, then close.
 */
package genericinfo;

import app.feedback.MvpView;

public interface GenericInfoView extends MvpView {
    void showInfoDetails(String message);

    void closeInfoDialog();
}
