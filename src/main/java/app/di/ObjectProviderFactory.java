package app.di;

import app.checks.NullGuard;
import app.inject.InstanceProvider;
import app.unit.UnitPresenter;
import app.unit.UnitPresenterImpl;

public final class ObjectProviderFactory implements InstanceProvider<Object> {
  /**
   * Static helper around ActivityModule.bindUnitPresenter. The view type is Object, and the result
   * passes through NullGuard with the non-null provider message.
   */
  public static UnitPresenter<Object> provideObject(ActivityModule module,
      UnitPresenterImpl<Object> provider) {
    return NullGuard.checkNotNull(module.bindUnitPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
