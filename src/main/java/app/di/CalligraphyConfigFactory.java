/*
 * Supplies the font configuration from AppModule.provideCalligraphyConfig. That method builds a
 * new CalligraphyConfig per call and nothing here caches it, so each get returns a separate object
 * with the same settings.
 */
package app.di;

import dagger.internal.Preconditions;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import javax.inject.Provider;

public final class CalligraphyConfigFactory implements Provider<CalligraphyConfig> {
  private final AppModule module;

  public CalligraphyConfigFactory(AppModule module) {
    this.module = module;
  }

  public static CalligraphyConfigFactory create(AppModule module) {
    return new CalligraphyConfigFactory(module);
  }

  public static CalligraphyConfig provideCalligraphyConfig(AppModule module) {
    return Preconditions.checkNotNull(module.provideCalligraphyConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CalligraphyConfig get() {
    return provideCalligraphyConfig(module);
  }
}
