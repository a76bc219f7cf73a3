/*
 * Assigns LoginActivity's package-private preferences and presenter fields from outside the class.
 * Both must be set before onCreate attaches the presenter and runs the root check.
 */
package com.torderel.accountManagement.ui.unauthenticated;

import app.datasource.DataManager;
import app.support.HelpPresenter;
import app.support.HelpView;

public final class LoginActivityInjector {

    public static void setPreferences(LoginActivity object, DataManager preferences) {
        object.preferences = preferences;
    }

    public static void setPresenter(LoginActivity object, HelpPresenter<HelpView> presenter) {
        object.presenter = presenter;
    }
}
