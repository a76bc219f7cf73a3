package app.di;

import dagger.internal.Preconditions;
import fb.a_2;
import javax.inject.Provider;

/**
 * Supplies a_2 from ActivityModule.provideCompositeDisposable and takes no dependencies.
 */
public final class NavigatorFactory implements Provider<a_2> {
  private final ActivityModule component;

  public NavigatorFactory(ActivityModule component) {
    this.component = component;
  }

  public static NavigatorFactory create(ActivityModule component) {
    return new NavigatorFactory(component);
  }

  public static a_2 provideNavigator(ActivityModule component) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(component.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideNavigator(component);
  }
}
