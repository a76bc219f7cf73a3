/*
 * Builds an AppSessionRepository on demand from four injected providers. create and the
 * constructor only keep the providers. Each get call resolves all four and constructs a new
 * repository through newRepository, so this class holds no repository instance between calls.
 */
package app.datasource;

import android.content.Context;

import app.api.ApiService;

import javax.inject.Provider;

import app.prefs.AppPreferences;

import items.ItemSource;

public final class DataServiceFactory implements Provider<AppSessionRepository> {
  private final Provider<Context> androidApplicationContextProvider;

  private final Provider<ItemSource> appSessionManagerProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DataServiceFactory(
      Provider<Context> androidApplicationContextProvider,
      Provider<ItemSource> appSessionManagerProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.androidApplicationContextProvider = androidApplicationContextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static DataServiceFactory create(Provider<Context> androidApplicationContextProvider,
      Provider<ItemSource> appSessionManagerProvider,
      Provider<AppPreferences> appPrefsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DataServiceFactory(androidApplicationContextProvider, appSessionManagerProvider, appPrefsProvider, apiServiceProvider);
  }

  /**
   * Static, so code that already has the four dependencies can build a repository without going
   * through providers.
   */
  public static AppSessionRepository newRepository(Context context, ItemSource appSessionManager, AppPreferences appPrefs, ApiService apiService) {
    return new AppSessionRepository(context, appSessionManager, appPrefs, apiService);
  }

  @Override
  public AppSessionRepository get() {
    // Resolves the providers in constructor order (context, ItemSource, preferences, ApiService)
    // and passes them in that same order.
    return newRepository(androidApplicationContextProvider.get(), appSessionManagerProvider.get(), appPrefsProvider.get(), apiServiceProvider.get());
  }
}
