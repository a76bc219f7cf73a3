package app.di;

import app.checks.NullGuard;
import app.inject.InstanceProvider;
import app.vehicle.VehiclePresenter;
import app.vehicle.VehiclePresenterImpl;
import app.vehicle.VehicleView;

/**
 * Despite its name, this supplies the vehicle presenter. It adapts the implementation's provider
 * to the VehiclePresenter interface through ActivityModule.bindTokenPresenter.
 */
public final class RequestProviderFactory implements InstanceProvider<VehiclePresenter<VehicleView>> {
  private final ActivityModule module;

  private final InstanceProvider<VehiclePresenterImpl<VehicleView>> provider;

  public RequestProviderFactory(ActivityModule module, InstanceProvider<VehiclePresenterImpl<VehicleView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RequestProviderFactory create(ActivityModule module,
      InstanceProvider<VehiclePresenterImpl<VehicleView>> provider) {
    return new RequestProviderFactory(module, provider);
  }

  public static VehiclePresenter<VehicleView> provideTokenPresenter(ActivityModule module,
      VehiclePresenterImpl<VehicleView> provider) {
    return NullGuard.checkNotNull(module.bindTokenPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VehiclePresenter<VehicleView> get() {
    // provider.get() runs on every call, so whether instances are shared depends on that provider,
    // not on this factory.
    return provideTokenPresenter(module, provider.get());
  }
}
