/*
 * Application that builds the app component once in onCreate, injects itself from it and installs
 * the Calligraphy font interceptor through ViewPump.
 */
package com.torderel.accountManagement;

import android.app.Application;

import app.datasource.DataManager;
import app.di.AppModule;
import app.injection2.AppComponent;
import app.injection2.AppComponentImpl;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The Application: builds the app component once and keeps what it injects. Activities build their
 * own component from getAppComponent().
 */
public class MyParkingApp extends Application {

    DataManager dataManager;

    CalligraphyConfig calligraphyConfig;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = AppComponentImpl.builder().setAppModule(new AppModule(this)).build();
        // Injection must come first: the next line reads calligraphyConfig, which is null until
        // inject sets it.
        appComponent.inject(this);
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(calligraphyConfig)).build());
    }

    /**
     * Null until onCreate has run; callers reach it only after the Application exists.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
