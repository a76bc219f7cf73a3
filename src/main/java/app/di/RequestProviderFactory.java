/*
 * Supplies the VehiclePresenter as a Provider. It keeps the module and a provider of
 * VehiclePresenterImpl; each get call fetches an implementation, upcasts it through
 * ActivityModule.bindTokenPresenter and checks it for null with Preconditions.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import vehiclemvp.VehiclePresenter;
import vehiclemvp.VehiclePresenterImpl;
import vehiclemvp.VehicleView;

public final class RequestProviderFactory implements Provider<VehiclePresenter<VehicleView>> {
  private final ActivityModule module;

  private final Provider<VehiclePresenterImpl<VehicleView>> provider;

  public RequestProviderFactory(ActivityModule module, Provider<VehiclePresenterImpl<VehicleView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static RequestProviderFactory create(ActivityModule module,
      Provider<VehiclePresenterImpl<VehicleView>> provider) {
    return new RequestProviderFactory(module, provider);
  }

  /**
   * Static, so a caller that already has an implementation can use it without building this
   * factory.
   */
  public static VehiclePresenter<VehicleView> provideTokenPresenter(ActivityModule module,
      VehiclePresenterImpl<VehicleView> provider) {
    return Preconditions.checkNotNull(module.bindTokenPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VehiclePresenter<VehicleView> get() {
    // The presenter is fetched anew from the stored provider on each call.
    return provideTokenPresenter(module, provider.get());
  }
}
