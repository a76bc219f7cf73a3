/*
 * Supplies the SchedulerProvider from ServiceFactory, not from ActivityModule, and throws if that
 * result is null.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.SchedulerProvider;

public final class SchedulerProviderFactory {
  public static SchedulerProvider provideSchedulerProvider(ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(serviceFactory.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
