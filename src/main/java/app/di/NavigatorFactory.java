/*
 * Every get calls the module again, so whether callers share one CompositeDisposable is decided by
 * the module, not here. Sharing matters because disposing a CompositeDisposable disposes every
 * subscription added to it.
 */
package app.di;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Supplies CompositeDisposable from ActivityModule.provideCompositeDisposable and takes no dependencies.
 */
public final class NavigatorFactory implements Provider<CompositeDisposable> {
  private final ActivityModule component;

  public NavigatorFactory(ActivityModule component) {
    this.component = component;
  }

  /**
   * Equivalent to the constructor.
   */
  public static NavigatorFactory create(ActivityModule component) {
    return new NavigatorFactory(component);
  }

  public static CompositeDisposable provideNavigator(ActivityModule component) {
    return Preconditions.checkNotNull(component.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CompositeDisposable get() {
    return provideNavigator(component);
  }
}
