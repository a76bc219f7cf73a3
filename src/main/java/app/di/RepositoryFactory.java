/*
 * Supplies DataManager for the application graph. get takes an AppSessionRepository from the
 * injected provider and passes it to AppModule.provideRepository, which returns it unchanged, so
 * the DataManager handed out is that repository. A null repository makes checkNotNull throw.
 */
package app.di;

import app.datasource.AppSessionRepository;
import app.datasource.DataManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Provider<DataManager> {
  private final AppModule module;
  private final Provider<AppSessionRepository> provider;

  public RepositoryFactory(AppModule module, Provider<AppSessionRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RepositoryFactory create(AppModule module,
      Provider<AppSessionRepository> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static DataManager provideRepository(AppModule module,
      AppSessionRepository repository) {
    return Preconditions.checkNotNull(module.provideRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataManager get() {
    return provideRepository(module, provider.get());
  }
}
