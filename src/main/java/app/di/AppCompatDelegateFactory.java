/*
 * Each get reaches the module's activity through the static provideAppCompatDelegate, which a
 * caller holding only an ActivityModule can also call directly.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns whatever ActivityModule.provideActivity yields, typed as AppCompatActivity.
 */
public final class AppCompatDelegateFactory implements Provider<AppCompatActivity> {
  private final ActivityModule component;

  /**
   * No create method exists here, so this constructor is the only way to build the provider.
   */
  public AppCompatDelegateFactory(ActivityModule component) {
    this.component = component;
  }

  public static AppCompatActivity provideAppCompatDelegate(ActivityModule module) {
    // A null activity throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatDelegate(component);
  }
}
