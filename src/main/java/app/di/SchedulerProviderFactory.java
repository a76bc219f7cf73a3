package app.di;

import app.checks.NullGuard;
import app.inject.InstanceProvider;
import app.rx.SchedulerProvider;

public final class SchedulerProviderFactory implements InstanceProvider<SchedulerProvider> {
  /**
   * Taken from ServiceFactory. ActivityModule.provideSchedulerProvider is a separate source of
   * schedulers.
   */
  public static SchedulerProvider provideSchedulerProvider(ServiceFactory serviceFactory) {
    return NullGuard.checkNotNull(serviceFactory.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
