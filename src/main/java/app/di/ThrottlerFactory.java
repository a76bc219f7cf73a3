/*
 * Exposes ParkingAccountPresenter<ParkingAccountView> as
 * ParkingAccountContract<ParkingAccountView> through ActivityModule.bindHelpPresenter. get pulls a
 * presenter from the injected provider every time, binds it, and throws NullPointerException if
 * the module returns null. Nothing here limits how often that happens.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import parkingaccount.ParkingAccountContract;
import parkingaccount.ParkingAccountPresenter;
import parkingaccount.ParkingAccountView;

public final class ThrottlerFactory implements Provider<ParkingAccountContract<ParkingAccountView>> {
  private final ActivityModule component;
  private final Provider<ParkingAccountPresenter<ParkingAccountView>> provider;

  public ThrottlerFactory(ActivityModule component,
      Provider<ParkingAccountPresenter<ParkingAccountView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ThrottlerFactory create(ActivityModule component,
      Provider<ParkingAccountPresenter<ParkingAccountView>> provider) {
    return new ThrottlerFactory(component, provider);
  }

  /**
   * Binds a presenter the caller already holds, with the same null check as get.
   */
  public static ParkingAccountContract<ParkingAccountView> provideThrottler(
      ActivityModule component,
      ParkingAccountPresenter<ParkingAccountView> helpPresenter) {
    return Preconditions.checkNotNull(component.bindHelpPresenter(helpPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ParkingAccountContract<ParkingAccountView> get() {
    return provideThrottler(component, provider.get());
  }
}
