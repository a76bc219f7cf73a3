/*
 * Provides ViewAttacher<Object> by binding a SupportViewPresenterImpl<Object> through
 * ActivityModule.bindSupportViewPresenter. get pulls a value from the provider on each call, binds
 * it, and throws NullPointerException on a null binding result.
 */
package app.di;

import base.SupportViewPresenterImpl;
import base.ViewAttacher;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LifecycleFactory implements Provider<ViewAttacher<Object>> {
  private final ActivityModule component;
  private final Provider<SupportViewPresenterImpl<Object>> provider;

  public LifecycleFactory(ActivityModule component,
      Provider<SupportViewPresenterImpl<Object>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static ViewAttacher<Object> provideLifecycle(ActivityModule module,
      SupportViewPresenterImpl<Object> supportViewPresenterImpl) {
    return Preconditions.checkNotNull(module.bindSupportViewPresenter(supportViewPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewAttacher<Object> get() {
    return provideLifecycle(component, provider.get());
  }
}
