package app.datasource;

import android.content.Context;

import app.api.ApiService;

import app.inject.InstanceProvider;

import app.prefs.AppPreferences;

import app.session.SessionManager;

/**
 * Builds a new AppSessionRepository on every get() call. It holds providers rather than instances,
 * so each dependency is resolved only when get() runs and never at construction.
 */
public final class DataServiceFactory implements InstanceProvider<AppSessionRepository> {
  private final InstanceProvider<Context> androidApplicationContextProvider;

  private final InstanceProvider<SessionManager> appSessionManagerProvider;

  private final InstanceProvider<AppPreferences> appPrefsProvider;

  private final InstanceProvider<ApiService> apiServiceProvider;

  public DataServiceFactory(
      InstanceProvider<Context> androidApplicationContextProvider,
      InstanceProvider<SessionManager> appSessionManagerProvider,
      InstanceProvider<AppPreferences> appPrefsProvider,
      InstanceProvider<ApiService> apiServiceProvider) {
    this.androidApplicationContextProvider = androidApplicationContextProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static DataServiceFactory create(InstanceProvider<Context> androidApplicationContextProvider,
      InstanceProvider<SessionManager> appSessionManagerProvider,
      InstanceProvider<AppPreferences> appPrefsProvider,
      InstanceProvider<ApiService> apiServiceProvider) {
    return new DataServiceFactory(androidApplicationContextProvider, appSessionManagerProvider, appPrefsProvider, apiServiceProvider);
  }

  /**
   * Static so callers that already hold all four dependencies can build the repository without a
   * factory instance.
   */
  public static AppSessionRepository newRepository(Context context, SessionManager appSessionManager, AppPreferences appPrefs, ApiService apiService) {
    return new AppSessionRepository(context, appSessionManager, appPrefs, apiService);
  }

  @Override
  public AppSessionRepository get() {
    // Each of the four providers is asked once per call, in argument order. Nothing is cached
    // here, so two get() calls give two separate repositories.
    return newRepository(androidApplicationContextProvider.get(), appSessionManagerProvider.get(), appPrefsProvider.get(), apiServiceProvider.get());
  }
}
