/*
 * Supplies AppApiHelper instances through Provider. get() pulls a fresh base URL and ApiHeader
 * from the two injected providers and passes them to newInstance, which calls the constructor.
 * create and the constructor only store the providers, so nothing is resolved until get() runs.
 */
package app.di;

import app.api.ApiHeader;
import app.api.AppApiHelper;
import javax.inject.Provider;

/**
 * Builds AppApiHelper from the base URL (AppModule.provideBaseUrl) and the session's ApiHeader.
 */
public final class AppApiHelperFactory implements Provider<AppApiHelper> {
  private final Provider<String> baseUrlProvider;
  private final Provider<ApiHeader> apiHeaderProvider;

  public AppApiHelperFactory(Provider<String> baseUrlProvider, Provider<ApiHeader> apiHeaderProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.apiHeaderProvider = apiHeaderProvider;
  }

  public static AppApiHelperFactory create(Provider<String> baseUrlProvider, Provider<ApiHeader> apiHeaderProvider) {
    return new AppApiHelperFactory(baseUrlProvider, apiHeaderProvider);
  }

  public static AppApiHelper newInstance(String baseUrl, ApiHeader apiHeader) {
    return new AppApiHelper(baseUrl, apiHeader);
  }

  @Override
  public AppApiHelper get() {
    return newInstance(baseUrlProvider.get(), apiHeaderProvider.get());
  }
}
