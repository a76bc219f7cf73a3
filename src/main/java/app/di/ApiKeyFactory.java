/*
 * Serves the API key from AppModule.provideApiKey. That method returns one fixed literal, so every
 * get yields an equal string.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiKeyFactory implements Provider<String> {
  private final AppModule module;

  public ApiKeyFactory(AppModule module) {
    this.module = module;
  }

  public static ApiKeyFactory create(AppModule module) {
    return new ApiKeyFactory(module);
  }

  public static String provideApiKey(AppModule module) {
    // checkNotNull turns a null key into a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideApiKey(module);
  }
}
