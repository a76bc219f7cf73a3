/*
 * get obtains a SearchPresenter<SearchScreen> from the provider on every call and passes it to the
 * module. The returned SearchView<SearchScreen> is null-checked and throws NullPointerException
 * with the fixed message. Only the constructor builds this factory.
 */
package app.di;

import app.search.SearchPresenter;
import app.search.SearchScreen;
import app.search.SearchView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SearchView<SearchScreen> by passing a SearchPresenter through bindParkingSessionPresenter.
 */
public final class RouterFactory implements Provider<SearchView<SearchScreen>> {
  private final ActivityModule component;
  private final Provider<SearchPresenter<SearchScreen>> provider;

  public RouterFactory(ActivityModule component,
      Provider<SearchPresenter<SearchScreen>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Static form for a presenter already at hand, applying the same null check.
   */
  public static SearchView<SearchScreen> provideRouter(ActivityModule module,
      SearchPresenter<SearchScreen> searchPresenter) {
    return Preconditions.checkNotNull(module.bindParkingSessionPresenter(searchPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchView<SearchScreen> get() {
    return provideRouter(component, provider.get());
  }
}
