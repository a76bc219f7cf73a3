/*
 * Supplies a LinearLayoutManager by calling ActivityModule.provideLinearLayoutManager with the
 * activity taken from the context provider on each get(). The module's result passes through
 * Preconditions.checkNotNull, so a null return fails at once with the given message instead of
 * reaching the caller.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LinearLayoutManagerFactory implements Provider<LinearLayoutManager> {
  private final ActivityModule component;
  private final Provider<AppCompatActivity> contextProvider;

  public LinearLayoutManagerFactory(ActivityModule component, Provider<AppCompatActivity> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static LinearLayoutManager provideLinearLayoutManager(ActivityModule module, AppCompatActivity context) {
    return Preconditions.checkNotNull(module.provideLinearLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(component, contextProvider.get());
  }
}
