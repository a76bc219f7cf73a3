/*
 * Supplies the ActiveSessionFragment returned by ActivityModule.provideHelper. The module is
 * called again on each get, and a null fragment throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.ui.ActiveSessionFragment;

public final class DatabaseFactory implements Provider<ActiveSessionFragment> {
  private final ActivityModule component;

  public DatabaseFactory(ActivityModule component) {
    this.component = component;
  }

  public static ActiveSessionFragment provideDatabase(ActivityModule module) {
    return Preconditions.checkNotNull(module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActiveSessionFragment get() {
    return provideDatabase(component);
  }
}
