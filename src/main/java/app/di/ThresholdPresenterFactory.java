/*
 * Supplies the DashboardPresenter as a Provider. It keeps the module and a provider of
 * DashboardPresenterImpl; get fetches an implementation, widens it through
 * ActivityModule.bindThresholdPresenter, which returns it unchanged, and rejects null through
 * Preconditions.
 */
package app.di;

import dagger.internal.Preconditions;
import app.dashboard.presenter.DashboardMvpView;
import app.dashboard.presenter.DashboardPresenter;
import app.dashboard.presenter.DashboardPresenterImpl;
import javax.inject.Provider;

public final class ThresholdPresenterFactory implements Provider<DashboardPresenter<DashboardMvpView>> {
  private final ActivityModule module;

  private final Provider<DashboardPresenterImpl<DashboardMvpView>> provider;

  public ThresholdPresenterFactory(ActivityModule module,
      Provider<DashboardPresenterImpl<DashboardMvpView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ThresholdPresenterFactory create(ActivityModule module,
      Provider<DashboardPresenterImpl<DashboardMvpView>> provider) {
    return new ThresholdPresenterFactory(module, provider);
  }

  /**
   * Static, so a caller already holding an implementation can skip the provider; get delegates
   * here.
   */
  public static DashboardPresenter<DashboardMvpView> provideThresholdPresenter(
      ActivityModule module, DashboardPresenterImpl<DashboardMvpView> provider) {
    return Preconditions.checkNotNull(module.bindThresholdPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardPresenter<DashboardMvpView> get() {
    // Each call asks the stored provider for a presenter again.
    return provideThresholdPresenter(module, provider.get());
  }
}
