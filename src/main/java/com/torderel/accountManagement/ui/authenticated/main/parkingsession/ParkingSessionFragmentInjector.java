/*
 * Static setters that give ParkingSessionFragment its presenter and data store. They assign
 * package-private fields, so they only work from this package.
 */
package com.torderel.accountManagement.ui.authenticated.main.parkingsession;

import app.search.SearchScreen;
import app.search.SearchView;
import app.datasource.DataManager;

public final class ParkingSessionFragmentInjector {

    public static void injectPresenter(ParkingSessionFragment target, SearchView<SearchScreen> presenter) {
        target.presenter = presenter;
    }

    public static void injectPrefs(ParkingSessionFragment target, DataManager preferences) {
        target.preferences = preferences;
    }
}
