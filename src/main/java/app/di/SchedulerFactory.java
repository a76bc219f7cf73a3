/*
 * get takes a ZoneMapPresenterImpl from the provider on each call, binds it through the module and
 * null-checks the ZoneMapPresenter returned. No create method is defined, so the constructor is
 * the only way to obtain this factory.
 */
package app.di;

import app.zones.ZoneMapPresenter;
import app.zones.ZoneMapPresenterImpl;
import app.zones.ZoneMapView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ZoneMapPresenterImpl to ZoneMapPresenter<ZoneMapView> through bindMapPresenter.
 */
public final class SchedulerFactory implements Provider<ZoneMapPresenter<ZoneMapView>> {
  private final ActivityModule component;
  private final Provider<ZoneMapPresenterImpl<ZoneMapView>> provider;

  public SchedulerFactory(ActivityModule component,
      Provider<ZoneMapPresenterImpl<ZoneMapView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Callable without a factory when the presenter already exists.
   */
  public static ZoneMapPresenter<ZoneMapView> provideScheduler(ActivityModule module,
      ZoneMapPresenterImpl<ZoneMapView> zoneMapPresenterImpl) {
    return Preconditions.checkNotNull(module.bindMapPresenter(zoneMapPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZoneMapPresenter<ZoneMapView> get() {
    return provideScheduler(component, provider.get());
  }
}
