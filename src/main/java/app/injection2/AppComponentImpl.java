/*
 * Wires the application's object graph from an AppModule when the component is constructed, then
 * serves the resulting DataManager and CalligraphyConfig. Data flows from context and environment
 * into the shared-prefs store and AppPreferences, from the device id and AppPreferences into the
 * API header, through AppApiHelper into ApiService, and finally, with context and ItemSource, into
 * the AppSessionRepository behind the DataManager. Providers wrapped in DoubleCheck cache their
 * first value, so getDataManager and inject hand out one DataManager per component.
 */
package app.injection2;

import android.content.Context;

import com.torderel.accountManagement.AppInjector;
import com.torderel.accountManagement.MyParkingApp;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import javax.inject.Provider;

import app.api.ApiHeader;
import app.api.ApiService;
import app.api.AppApiHelper;

import app.datasource.AppSessionRepository;
import app.datasource.DataManager;
import app.datasource.DataServiceFactory;

import app.di.ApiHeaderFactory;
import app.di.ApiKeyFactory;
import app.di.AppApiHelperFactory;
import app.di.AppModule;
import app.di.BaseUrlFactory;
import app.di.CalligraphyConfigFactory;
import app.di.ContextFactory;
import app.di.EnvironmentFactory;
import app.di.ItemSourceFactory;
import app.di.RepositoryFactory;
import app.di.SessionAdapterFactory;
import app.di.SessionArgsFactory;
import app.di.SessionHolderFactory;

import app.prefs.AppPreferences;
import app.prefs.SharedPrefsStore;
import app.prefs.SharedPrefsStoreFactory;

import items.ItemSource;
import items.ItemSourceImpl;

public final class AppComponentImpl implements AppComponent {
    /**
     * Kept as a field, not a local, so that both the header info and the AppSessionRepository are
     * built from the same cached AppPreferences.
     */
    private Provider<AppPreferences> sessionRepository;

    /**
     * Backs both getDataManager and the MyParkingApp injection; because it is DoubleCheck-wrapped,
     * both receive the same instance.
     */
    private Provider<DataManager> paymentService;

    private Provider<CalligraphyConfig> calligraphyConfig;

    private final AppModule appModule;

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * The order of these statements is required: each factory takes earlier providers as
     * arguments, and sessionRepository must be assigned before the header info and repository
     * providers read it. Nothing is created here; objects are built lazily on the first get.
     */
    private void initializeProviders(AppModule appModule) {
        Provider<Context> context = ContextFactory.create(appModule);
        BaseUrlFactory baseUrl = BaseUrlFactory.create(appModule);
        // The ItemSourceImpl constructor is passed as a method reference, and DoubleCheck caches
        // whatever the factory first returns.
        Provider<ItemSource> sessionStore = DoubleCheck.provider(ItemSourceFactory.create(appModule, ItemSourceImpl::new));
        EnvironmentFactory environment = EnvironmentFactory.create(appModule);
        Provider<SharedPrefsStore> sessionApi = SharedPrefsStoreFactory.create(context, environment);
        this.sessionRepository = DoubleCheck.provider(SessionHolderFactory.create(appModule, sessionApi));
        // The deviceId provider feeds parkingCache, the session header AppApiHelper sends.
        Provider<String> deviceId = ApiKeyFactory.create(appModule);
        // The header info is cached once, so it captures the AppPreferences and device id
        // available at the first request.
        Provider<ApiHeader.Info> parkingCache = DoubleCheck.provider(SessionArgsFactory.create(appModule, deviceId, this.sessionRepository));
        Provider<ApiHeader> parkingRepository = ApiHeaderFactory.create(parkingCache);
        Provider<AppApiHelper> accountRepository = AppApiHelperFactory.create(baseUrl, parkingRepository);
        // ApiService is cached, so every DataManager path shares one ApiService and, through it,
        // one AppApiHelper chain.
        Provider<ApiService> accountService = DoubleCheck.provider(SessionAdapterFactory.create(appModule, accountRepository));
        Provider<AppSessionRepository> paymentApi = DataServiceFactory.create(context, sessionStore, sessionRepository, accountService);
        // The first get on this provider resolves the whole chain above, from prefs through
        // ApiService.
        this.paymentService = DoubleCheck.provider(RepositoryFactory.create(appModule, paymentApi));
        this.calligraphyConfig = DoubleCheck.provider(CalligraphyConfigFactory.create(appModule));
    }

    private MyParkingApp injectMyParkingApp(MyParkingApp instance) {
        // Fetching the DataManager first triggers construction of the full graph before the font
        // config is injected.
        AppInjector.injectDataManager(instance, paymentService.get());
        AppInjector.injectConfig(instance, calligraphyConfig.get());
        return instance;
    }

    @Override // app.injection2.AppComponent
    public DataManager getDataManager() {
        return this.paymentService.get();
    }

    @Override // app.injection2.AppComponent
    public void inject(MyParkingApp myParkingApp) {
        injectMyParkingApp(myParkingApp);
    }

    /**
     * Providers are wired in the constructor, and the builder has already checked that appModule
     * is non-null, so every factory receives a real module.
     */
    private AppComponentImpl(AppModule appModule) {
        this.appModule = appModule;
        initializeProviders(appModule);
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;

        /**
         * appModule stays null until this is called. build() hands the field to Preconditions.checkBuilderRequirement before it
         * constructs the component.
         */
        public AppComponentBuilder setAppModule(AppModule appModule) {
            // A null module throws NullPointerException immediately, before build is ever reached.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new AppComponentImpl(this.appModule);
        }

        private AppComponentBuilder() {
        }
    }
}
