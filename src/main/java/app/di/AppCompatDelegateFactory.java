package app.di;

import androidx.appcompat.app.d_2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns whatever ActivityModule.provideActivity yields, typed as d_2.
 */
public final class AppCompatDelegateFactory implements Provider<d_2> {
  private final ActivityModule component;

  public AppCompatDelegateFactory(ActivityModule component) {
    this.component = component;
  }

  public static d_2 provideAppCompatDelegate(ActivityModule module) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public d_2 get() {
    return provideAppCompatDelegate(component);
  }
}
