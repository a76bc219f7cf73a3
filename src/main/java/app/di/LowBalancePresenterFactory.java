package app.di;

import app.checks.NullGuard;
import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardView;
import app.inject.InstanceProvider;

public final class LowBalancePresenterFactory implements InstanceProvider<DashboardAccountView<DashboardView>> {
  /**
   * Exposes LowBalanceEmailPresenter as a DashboardAccountView through the module. The result goes
   * through NullGuard with the non-null provider message.
   */
  public static DashboardAccountView<DashboardView> provideLowBalancePresenter(
      ActivityModule module, LowBalanceEmailPresenter<DashboardView> provider) {
    return NullGuard.checkNotNull(module.bindLowBalanceEmailPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
