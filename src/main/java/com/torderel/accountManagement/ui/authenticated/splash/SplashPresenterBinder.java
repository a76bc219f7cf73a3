/*
 * Two static setters write the package-private presenter fields of SplashActivity, one for each
 * presenter type, so that code outside the activity can supply them.
 */
package com.torderel.accountManagement.ui.authenticated.splash;

import app.phones.PhonePresenter;
import app.phones.PhonesView;
import app.splash.SplashPresenter;
import app.splash.SplashView;

public final class SplashPresenterBinder {

    public static void bindSplashPresenter(SplashActivity activity,PhonePresenter<PhonesView> presenter){

        activity.splashPresenter=presenter;
    }

    public static void bindNavigationPresenter(SplashActivity activity, SplashPresenter<SplashView> splashPresenterPresenter) {
        activity.startupPresenter = splashPresenterPresenter;
    }

}
