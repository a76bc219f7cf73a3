/*
 * Supplies a CompositeDisposable taken from ServiceFactory, not from ActivityModule, and throws
 * through Preconditions if that result is null.
 */
package app.di;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class CompositeDisposableFactory {
  public static CompositeDisposable provideCompositeDisposable(
      ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(serviceFactory.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
