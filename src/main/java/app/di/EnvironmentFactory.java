/*
 * Supplies the environment name from AppModule.provideEnvironment, which returns the fixed string
 * "test", so get yields that value on every call.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EnvironmentFactory implements Provider<String> {
  private final AppModule module;

  public EnvironmentFactory(AppModule module) {
    this.module = module;
  }

  public static EnvironmentFactory create(AppModule module) {
    return new EnvironmentFactory(module);
  }

  public static String provideEnvironment(AppModule module) {
    return Preconditions.checkNotNull(module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideEnvironment(module);
  }
}
