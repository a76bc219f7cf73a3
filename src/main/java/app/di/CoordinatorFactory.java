/*
 * Turns a PlatePresenter<PlateView> into the PlatePresenterContract<PlateView> interface by
 * passing it through ActivityModule.bindSchedulePresenter. get pulls a presenter from the injected
 * provider on every call and throws NullPointerException if the binding returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import plate.PlatePresenter;
import plate.PlatePresenterContract;
import plate.PlateView;

public final class CoordinatorFactory implements Provider<PlatePresenterContract<PlateView>> {
  private final ActivityModule component;
  private final Provider<PlatePresenter<PlateView>> provider;

  public CoordinatorFactory(ActivityModule component,
      Provider<PlatePresenter<PlateView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static CoordinatorFactory create(ActivityModule component,
      Provider<PlatePresenter<PlateView>> provider) {
    return new CoordinatorFactory(component, provider);
  }

  /**
   * Static form for callers that already hold a PlatePresenter and need only the binding and null
   * check.
   */
  public static PlatePresenterContract<PlateView> provideCoordinator(ActivityModule component,
      PlatePresenter<PlateView> schedulePresenter) {
    return Preconditions.checkNotNull(component.bindSchedulePresenter(schedulePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlatePresenterContract<PlateView> get() {
    return provideCoordinator(component, provider.get());
  }
}
