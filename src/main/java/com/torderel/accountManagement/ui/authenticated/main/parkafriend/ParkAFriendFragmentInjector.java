/*
 * Writes the presenter into ParkAFriendFragment's package-private field, which it can reach
 * because both classes share a package.
 */
package com.torderel.accountManagement.ui.authenticated.main.parkafriend;

import parkafriend.ParkAFriendPresenter;
import parkafriend.ParkAFriendView;

/**
 * Sets ParkAFriendFragment's injected presenter.
 */
public final class ParkAFriendFragmentInjector {
    public static void injectPresenter(ParkAFriendFragment instance, ParkAFriendPresenter<ParkAFriendView> presenter) {
        instance.presenter = presenter;
    }
}
