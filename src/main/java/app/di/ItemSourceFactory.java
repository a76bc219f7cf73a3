/*
 * Supplies ItemSource for the application graph. get takes an ItemSourceImpl from the injected
 * provider and passes it through AppModule.provideItemSource, which returns the same object, so
 * the result is that implementation seen through its interface.
 */
package app.di;

import dagger.internal.Preconditions;
import items.ItemSource;
import items.ItemSourceImpl;
import javax.inject.Provider;

public final class ItemSourceFactory implements Provider<ItemSource> {
  private final AppModule module;
  private final Provider<ItemSourceImpl> provider;

  public ItemSourceFactory(AppModule module, Provider<ItemSourceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ItemSourceFactory create(AppModule module,
      Provider<ItemSourceImpl> provider) {
    return new ItemSourceFactory(module, provider);
  }

  public static ItemSource provideItemSource(AppModule module, ItemSourceImpl manager) {
    return Preconditions.checkNotNull(module.provideItemSource(manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemSource get() {
    return provideItemSource(module, provider.get());
  }
}
