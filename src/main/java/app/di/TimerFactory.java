/*
 * Provides GuestPresenter<Object> by binding a GuestPresenterImpl<Object> from the injected
 * provider through ActivityModule.bindGuestPresenter. Both calls repeat on every get, a null
 * result throws NullPointerException, and only the constructor creates the factory.
 */
package app.di;

import dagger.internal.Preconditions;
import guest.GuestPresenter;
import guest.GuestPresenterImpl;
import javax.inject.Provider;

public final class TimerFactory implements Provider<GuestPresenter<Object>> {
  private final ActivityModule component;
  private final Provider<GuestPresenterImpl<Object>> provider;

  public TimerFactory(ActivityModule component,
      Provider<GuestPresenterImpl<Object>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static GuestPresenter<Object> provideTimer(ActivityModule module,
      GuestPresenterImpl<Object> guestPresenterImpl) {
    return Preconditions.checkNotNull(module.bindGuestPresenter(guestPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GuestPresenter<Object> get() {
    return provideTimer(component, provider.get());
  }
}
