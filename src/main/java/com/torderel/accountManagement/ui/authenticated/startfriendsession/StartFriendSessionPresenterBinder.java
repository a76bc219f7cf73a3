/*
 * Assigns the activity's package-private presenter field, which must be set before onCreate calls
 * attachView on it.
 */
package com.torderel.accountManagement.ui.authenticated.startfriendsession;

import parking.zone.ParkingFormPresenter;
import parking.zone.ParkingFormView;

public final class StartFriendSessionPresenterBinder {

    public static void bindPresenter(StartFriendSessionActivity activity,
                                     ParkingFormPresenter<ParkingFormView> parkingFormPresenter) {
        activity.presenter = parkingFormPresenter;
    }

}
