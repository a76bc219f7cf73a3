/*
 * Contract for showing an info dialog's message and handling its OK.
 */
package genericinfo;

import app.feedback.MvpPresenter;

public interface GenericInfoPresenter<V extends GenericInfoView> extends MvpPresenter<V> {
    void loadMessage(String message);

    void onOkClicked();
}
