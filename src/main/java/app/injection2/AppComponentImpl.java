package app.injection2;

import android.content.Context;

import com.torderel.accountManagement.AppInjector;
import com.torderel.accountManagement.MyParkingApp;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

import app.api.ApiClient;
import app.api.ApiClientBuilderFactory;
import app.api.ApiClientFactory;
import app.api.ApiService;
import app.api.AppApiHelper;
import app.api.AppApiHelperFactory;

import app.datasource.AppSessionRepository;
import app.datasource.DataManager;
import app.datasource.DataServiceFactory;

import app.di.ApiKeyFactory;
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

import app.storage.HttpClient;
import app.storage.HttpClientFactory;
import app.storage.ItemSource;
import app.storage.RequestConfig;
import app.storage.RequestConfigFactory;

/**
 * Only builder() creates instances, because both this constructor and the builder's constructor
 * are private.
 */
public final class AppComponentImpl implements AppComponent {
    private vb.a_2<AppPreferences> sessionRepository;

    private vb.a_2<DataManager> paymentService;

    private vb.a_2<CalligraphyConfig> calligraphyConfig;

    private final AppModule appModule;

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters: each provider is built from providers created on earlier lines. The
     * sessionRepository field must be assigned before the lines that read it when building
     * parkingCache and paymentApi; if it is assigned later, null is passed in instead.
     */
    private void initializeProviders(AppModule appModule) {
        vb.a_2<Context> context = ContextFactory.create(appModule);
        BaseUrlFactory baseUrl = BaseUrlFactory.create(appModule);
        vb.a_2<RequestConfig> credentialStore = RequestConfigFactory.create(context, baseUrl);
        vb.a_2<HttpClient> credentialCache = HttpClientFactory.create(credentialStore);
        vb.a_2<ItemSource> sessionStore = ya.a_2.a(ItemSourceFactory.create(appModule, credentialCache));
        EnvironmentFactory environment = EnvironmentFactory.create(appModule);
        vb.a_2<SharedPrefsStore> sessionApi = SharedPrefsStoreFactory.create(context, environment);
        this.sessionRepository = ya.a_2.a(SessionHolderFactory.create(appModule, sessionApi));
        // The same deviceId provider feeds both cacheBuilder and parkingCache.
        vb.a_2<String> deviceId = ApiKeyFactory.create(appModule);
        vb.a_2<ApiClient.Builder> cacheBuilder = ApiClientBuilderFactory.create(deviceId);
        vb.a_2<ApiClient.Interceptor> parkingCache = ya.a_2.a(SessionArgsFactory.create(appModule, deviceId, this.sessionRepository));
        vb.a_2<ApiClient> parkingRepository = ApiClientFactory.create(cacheBuilder, parkingCache);
        vb.a_2<AppApiHelper> accountRepository = AppApiHelperFactory.create(parkingRepository);
        vb.a_2<ApiService> accountService = ya.a_2.a(SessionAdapterFactory.create(appModule, accountRepository));
        // This reads the field set above, so paymentApi and parkingCache share one
        // sessionRepository provider.
        vb.a_2<AppSessionRepository> paymentApi = DataServiceFactory.create(context, sessionStore, sessionRepository, accountService);
        this.paymentService = ya.a_2.a(RepositoryFactory.create(appModule, paymentApi));
        this.calligraphyConfig = ya.a_2.a(CalligraphyConfigFactory.create(appModule));
    }

    /**
     * Injects the DataManager first and the Calligraphy config second, and returns the same
     * instance it was given.
     */
    private MyParkingApp injectMyParkingApp(MyParkingApp instance) {
        AppInjector.injectDataManager(instance, paymentService.get());
        AppInjector.injectConfig(instance, calligraphyConfig.get());
        return instance;
    }

    @Override // app.injection2.AppComponent
    public DataManager getPaymentService() {
        // Calls get() on every call; nothing is stored here between calls.
        return this.paymentService.get();
    }

    @Override // app.injection2.AppComponent
    public void inject(MyParkingApp myParkingApp) {
        injectMyParkingApp(myParkingApp);
    }

    private AppComponentImpl(AppModule appModule) {
        this.appModule = appModule;
        initializeProviders(appModule);
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;

        /**
         * appModule stays null until this is called. build() hands the field to ya.b_2.a before it
         * constructs the component.
         */
        public AppComponentBuilder setAppModule(AppModule appModule) {
            this.appModule = ya.b_2.b(appModule);
            return this;
        }

        public AppComponent build() {
            ya.b_2.a(this.appModule, AppModule.class);
            return new AppComponentImpl(this.appModule);
        }

        private AppComponentBuilder() {
        }
    }
}
