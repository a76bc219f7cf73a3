/*
 * get pulls a CydeTecPresenter from the injected provider on every call before handing it to the
 * module. checkNotNull rejects a null binding result with NullPointerException. There is no create
 * method, so the constructor is the only entry point.
 */
package app.di;

import app.cydetec.CydeTecContract;
import app.cydetec.CydeTecPresenter;
import app.cydetec.CydeTecView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes CydeTecPresenter as CydeTecContract<CydeTecView> through bindDealsPresenter.
 */
public final class ExecutorFactory implements Provider<CydeTecContract<CydeTecView>> {
  private final ActivityModule component;
  private final Provider<CydeTecPresenter<CydeTecView>> provider;

  public ExecutorFactory(ActivityModule component,
      Provider<CydeTecPresenter<CydeTecView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static CydeTecContract<CydeTecView> provideExecutor(ActivityModule module,
      CydeTecPresenter<CydeTecView> cydeTecPresenter) {
    return Preconditions.checkNotNull(module.bindDealsPresenter(cydeTecPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydeTecContract<CydeTecView> get() {
    return provideExecutor(component, provider.get());
  }
}
