/*
 * Passes a UnitPresenterImpl<Object> to the module's bindUnitPresenter and returns the result
 * typed as UnitPresenter<Object>, throwing a NullPointerException with the message if that result
 * is null.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.unit.UnitPresenter;
import app.unit.UnitPresenterImpl;

public final class ObjectProviderFactory {
  public static UnitPresenter<Object> provideObject(ActivityModule module,
      UnitPresenterImpl<Object> provider) {
    return Preconditions.checkNotNull(module.bindUnitPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
