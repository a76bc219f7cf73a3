/*
 * Supplies the backend base URL from AppModule.provideBaseUrl. That method reads the system
 * property on every call, so a property set after this provider exists still takes effect on the
 * next get.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseUrlFactory implements Provider<String> {
  private final AppModule module;

  public BaseUrlFactory(AppModule module) {
    this.module = module;
  }

  public static BaseUrlFactory create(AppModule module) {
    return new BaseUrlFactory(module);
  }

  public static String provideBaseUrl(AppModule module) {
    return Preconditions.checkNotNull(module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }
}
