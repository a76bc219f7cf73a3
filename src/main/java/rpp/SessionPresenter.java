package rpp;

import app.feedback.MvpPresenter;

public interface SessionPresenter<V extends RppView> extends MvpPresenter<V> {
    void stopParkingSession(String sessionId);

    /**
     * Switches to the Park Plus (GarvaLin) module, creating its account first when there is none.
     */
    void openGarvaLin();

    void onViewRestarted();

    void onViewStarted();

    void signOut();

    void onAddressSelected(String addressId);
}
