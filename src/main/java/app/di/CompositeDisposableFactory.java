package app.di;

import app.checks.NullGuard;
import app.disposable.DisposableBag;
import app.inject.InstanceProvider;

public final class CompositeDisposableFactory implements InstanceProvider<DisposableBag> {
  /**
   * Reads from ServiceFactory, not ActivityModule, although ActivityModule has a method of the
   * same name.
   */
  public static DisposableBag provideCompositeDisposable(
      ServiceFactory serviceFactory) {
    return NullGuard.checkNotNull(serviceFactory.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
