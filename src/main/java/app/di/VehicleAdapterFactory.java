/*
 * Supplies the VehicleAdapter made by ActivityModule.provideVehicleAdapter. Each get() calls the
 * module again, and checkNotNull rejects a null result with its message.
 */
package app.di;

import com.torderel.accountManagement.ui.authenticated.vehicle.VehicleAdapter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VehicleAdapterFactory implements Provider<VehicleAdapter> {
  private final ActivityModule component;

  public VehicleAdapterFactory(ActivityModule component) {
    this.component = component;
  }

  public static VehicleAdapter provideVehicleAdapter(ActivityModule module) {
    return Preconditions.checkNotNull(module.provideVehicleAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VehicleAdapter get() {
    return provideVehicleAdapter(component);
  }
}
