/*
 * The pay machine screen loads the page address its presenter gives it.
 */
package paymachine;

import app.feedback.MvpView;

public interface VirtualPayMachineView extends MvpView {
    void loadUrl(String url);
}
