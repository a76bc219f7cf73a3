package paymachine;

import app.feedback.MvpPresenter;

public interface Presenter<V extends VirtualPayMachineView> extends MvpPresenter<V> {
    /**
     * Opens the virtual pay machine page.
     */
    void start();
}
