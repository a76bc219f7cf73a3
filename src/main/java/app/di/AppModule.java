/*
 * Holds application-wide bindings: the Application as Context, pass-through methods mapping
 * implementations to interfaces, fixed configuration strings, request header info and font
 * settings. The factories in this package call these methods and null-check what they return.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.torderel.accountManagement.R;

import app.api.ApiHeader;
import app.api.ApiService;
import app.api.AppApiHelper;
import app.datasource.AppSessionRepository;
import app.datasource.DataManager;
import app.prefs.AppPreferences;
import app.prefs.SharedPrefsStore;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import items.ItemSource;
import items.ItemSourceImpl;

public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Returns its argument unchanged, so injecting DataManager yields the graph's
     * AppSessionRepository. The other single-argument providers below follow the same pass-through
     * rule.
     */
    DataManager provideRepository(AppSessionRepository repository) {
        return repository;
    }

    Context provideContext() {
        return application;
    }

    AppPreferences provideSessionHolder(SharedPrefsStore holder) {
        return holder;
    }


    ItemSource provideItemSource(ItemSourceImpl provider) {
        return provider;
    }

    ApiHeader.Info provideSessionArgs(String locale, AppPreferences sessionHolder) {
        // User id and access token are read at call time, so values stored later appear only in
        // Info objects built afterwards.
        return new ApiHeader.Info(locale, sessionHolder.getCurrentUserId(), sessionHolder.getAccessToken());
    }

    String provideEnvironment() {
        return "test";
    }

    String provideApiKey() {
        return "YOUR_GOOGLE_API_KEY";
    }

    /**
     * The backend's address, read from the system property "backend.url" (tests set it to their
     * stand-in server's port); the default is the stand-in on this machine.
     */
    String provideBaseUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:8080");
    }

    ApiService provideSessionAdapter(AppApiHelper helper) {
        return helper;
    }


    CalligraphyConfig provideCalligraphyConfig() {
        // Each call builds a new config, with that asset font as the default and R.attr.fontPath
        // as the per-view font attribute.
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }

}
