/*
 * Contract for loading an info dialog's text and handling its OK.
 */
package info;

import app.feedback.MvpPresenter;

public interface GenericInfoPresenter<V extends GenericInfoView> extends MvpPresenter<V> {
    void loadInfo(String info);

    void onOkClicked();
}
