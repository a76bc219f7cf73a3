/*
 * Assembles ApiHeader.Info. get reads a string and the AppPreferences from their providers, then
 * AppModule.provideSessionArgs builds a new Info from that string plus the stored user id and
 * access token. Every get rebuilds it, so a token saved later shows up in the next Info.
 */
package app.di;

import app.api.ApiHeader;
import app.prefs.AppPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionArgsFactory implements Provider<ApiHeader.Info> {
  private final AppModule module;
  private final Provider<String> stringProvider;
  private final Provider<AppPreferences> sessionProvider;

  public SessionArgsFactory(AppModule module, Provider<String> stringProvider,
      Provider<AppPreferences> sessionProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionArgsFactory create(AppModule module,
      Provider<String> stringProvider, Provider<AppPreferences> sessionProvider) {
    return new SessionArgsFactory(module, stringProvider, sessionProvider);
  }

  /**
   * Inside AppModule, the string argument becomes the first Info constructor argument.
   */
  public static ApiHeader.Info provideSessionArgs(AppModule module, String username, AppPreferences sessionHolder) {
    return Preconditions.checkNotNull(module.provideSessionArgs(username, sessionHolder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiHeader.Info get() {
    return provideSessionArgs(module, stringProvider.get(), sessionProvider.get());
  }
}
