/*
 * Supplies AppPreferences for the application graph. get takes a SharedPrefsStore from the
 * injected provider and passes it through AppModule.provideSessionHolder, which returns it
 * unchanged, so code reading preferences uses that store. A null store makes checkNotNull throw.
 */
package app.di;

import app.prefs.AppPreferences;
import app.prefs.SharedPrefsStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionHolderFactory implements Provider<AppPreferences> {
  private final AppModule module;
  private final Provider<SharedPrefsStore> provider;

  public SessionHolderFactory(AppModule module, Provider<SharedPrefsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionHolderFactory create(AppModule module,
      Provider<SharedPrefsStore> provider) {
    return new SessionHolderFactory(module, provider);
  }

  public static AppPreferences provideSessionHolder(AppModule module, SharedPrefsStore store) {
    return Preconditions.checkNotNull(module.provideSessionHolder(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppPreferences get() {
    return provideSessionHolder(module, provider.get());
  }
}
