package com.torderel.accountManagement.ui.authenticated.profile;

import app.presenter.ProfilePresenter;
import app.presenter.ProfileView;

/**
 * Sets the activity's package-private presenter field from outside the activity.
 */
public final class ProfileActivityPresenterInjector {

  public static void setPresenter(ProfileActivity target,
                                  ProfilePresenter<ProfileView> presenter) {
    target.presenter = presenter;
  }
}
