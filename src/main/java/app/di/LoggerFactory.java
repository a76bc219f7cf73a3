/*
 * Supplies the SchedulerProvider from ActivityModule.provideSchedulerProvider. The module is asked
 * afresh on every get, and a null return throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.rx.SchedulerProvider;

public final class LoggerFactory implements Provider<SchedulerProvider> {
  private final ActivityModule component;

  public LoggerFactory(ActivityModule component) {
    this.component = component;
  }

  public static LoggerFactory create(ActivityModule component) {
    return new LoggerFactory(component);
  }

  /**
   * Usable directly with a module, without building a factory.
   */
  public static SchedulerProvider provideLogger(ActivityModule component) {
    return Preconditions.checkNotNull(component.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SchedulerProvider get() {
    return provideLogger(component);
  }
}
