/*
 * Supplies ApiService for the application graph. get takes an AppApiHelper from the injected
 * provider and passes it to AppModule.provideSessionAdapter, which returns it unchanged, so
 * callers asking for ApiService receive that helper. A null result throws NullPointerException.
 */
package app.di;

import app.api.ApiService;
import app.api.AppApiHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionAdapterFactory implements Provider<ApiService> {
  private final AppModule module;
  private final Provider<AppApiHelper> provider;

  public SessionAdapterFactory(AppModule module, Provider<AppApiHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionAdapterFactory create(AppModule module,
      Provider<AppApiHelper> provider) {
    return new SessionAdapterFactory(module, provider);
  }

  public static ApiService provideSessionAdapter(AppModule module, AppApiHelper helper) {
    return Preconditions.checkNotNull(module.provideSessionAdapter(helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    return provideSessionAdapter(module, provider.get());
  }
}
