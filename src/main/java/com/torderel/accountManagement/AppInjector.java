/*
 * Writes injected dependencies straight into MyParkingApp's fields, replacing whatever they held.
 */
package com.torderel.accountManagement;

import app.datasource.DataManager;
import io.github.inflationx.calligraphy3.CalligraphyConfig;

/**
 * Members injection of MyParkingApp, called by AppComponentImpl.
 */
public final class AppInjector {

    public static void injectDataManager(MyParkingApp instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * Must run before MyParkingApp.onCreate builds ViewPump, which reads this config.
     */
    public static void injectConfig(MyParkingApp instance, CalligraphyConfig calligraphyConfig) {
        instance.calligraphyConfig = calligraphyConfig;
    }
}
