/*
 * Yields a DetailPresenter<DetailView>. get obtains a DetailPresenterImpl from the injected
 * provider and hands it to ActivityModule.bindDetailPresenter, throwing NullPointerException if
 * that returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import detail.DetailPresenter;
import detail.DetailPresenterImpl;
import detail.DetailView;
import javax.inject.Provider;

public final class ChartDataFactory implements Provider<DetailPresenter<DetailView>> {
  private final ActivityModule component;
  private final Provider<DetailPresenterImpl<DetailView>> provider;

  /**
   * This constructor is the only way to build the factory, since there is no static create method.
   */
  public ChartDataFactory(ActivityModule component,
      Provider<DetailPresenterImpl<DetailView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static DetailPresenter<DetailView> provideChartData(ActivityModule module,
      DetailPresenterImpl<DetailView> detailPresenterImpl) {
    return Preconditions.checkNotNull(module.bindDetailPresenter(detailPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DetailPresenter<DetailView> get() {
    return provideChartData(component, provider.get());
  }
}
