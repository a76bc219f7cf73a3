/*
 * Obtains the low-balance presenter for injection. ActivityModule.bindLowBalanceEmailPresenter
 * returns the LowBalanceEmailPresenter typed as DashboardAccountView, and Preconditions throws if
 * the result is null.
 */
package app.di;

import dagger.internal.Preconditions;
import app.dashboard.presenter.DashboardAccountView;
import app.dashboard.presenter.DashboardView;
import javax.inject.Provider;

public final class LowBalancePresenterFactory {
  public static DashboardAccountView<DashboardView> provideLowBalancePresenter(
      ActivityModule module, LowBalanceEmailPresenter<DashboardView> provider) {
    return Preconditions.checkNotNull(module.bindLowBalanceEmailPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
