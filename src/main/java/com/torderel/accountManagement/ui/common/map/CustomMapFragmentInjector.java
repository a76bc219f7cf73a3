/*
 * Writes the given zone-map presenter straight into the fragment's presenter field, replacing
 * whatever the fragment held before.
 */
package com.torderel.accountManagement.ui.common.map;

import app.zones.ZoneMapPresenter;
import app.zones.ZoneMapView;

/**
 * Sets CustomMapFragment's injected presenter.
 */
public final class CustomMapFragmentInjector {
    public static void setPresenter(CustomMapFragment instance, ZoneMapPresenter<ZoneMapView> presenter) {
        instance.presenter = presenter;
    }
}
