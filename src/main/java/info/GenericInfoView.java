/*
 * View side of the info dialog: show the text, then dismiss.
 */
package info;

import app.feedback.MvpView;

public interface GenericInfoView extends MvpView {
    void showInfo(String info);

    void dismissDialog();
}
