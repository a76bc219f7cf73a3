/*
 * Supplies the ParkingSessionFragment returned by ActivityModule.provideParkingSessionFragment.
 * The module is consulted on each get, so whether one fragment is reused is up to the module. A
 * null return raises NullPointerException.
 */
package app.di;

import com.torderel.accountManagement.ui.authenticated.main.parkingsession.ParkingSessionFragment;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParkingSessionFragmentFactory implements Provider<ParkingSessionFragment> {
  private final ActivityModule component;

  public ParkingSessionFragmentFactory(ActivityModule component) {
    this.component = component;
  }

  public static ParkingSessionFragment provideParkingSessionFragment(ActivityModule module) {
    return Preconditions.checkNotNull(module.provideParkingSessionFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ParkingSessionFragment get() {
    return provideParkingSessionFragment(component);
  }
}
