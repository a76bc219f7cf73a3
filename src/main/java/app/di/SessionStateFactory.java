/*
 * Provides RoutePresenter<RouteView> by taking a RoutePresenterImpl from the injected provider and
 * passing it through ActivityModule.bindRoutePresenter. checkNotNull turns a null result into
 * NullPointerException. get runs both steps on each call, and create and the constructor are
 * interchangeable ways to build the factory.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import route.RoutePresenter;
import route.RoutePresenterImpl;
import route.RouteView;

public final class SessionStateFactory implements Provider<RoutePresenter<RouteView>> {
  private final ActivityModule component;
  private final Provider<RoutePresenterImpl<RouteView>> provider;

  public SessionStateFactory(ActivityModule component,
      Provider<RoutePresenterImpl<RouteView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static SessionStateFactory create(ActivityModule component,
      Provider<RoutePresenterImpl<RouteView>> provider) {
    return new SessionStateFactory(component, provider);
  }

  public static RoutePresenter<RouteView> provideSessionState(ActivityModule component,
      RoutePresenterImpl<RouteView> routePresenter) {
    return Preconditions.checkNotNull(component.bindRoutePresenter(routePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RoutePresenter<RouteView> get() {
    return provideSessionState(component, provider.get());
  }
}
