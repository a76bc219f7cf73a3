/*
 * Exposes NotificationPresenterImpl<NotificationView> as NotificationPresenter<NotificationView>
 * through ActivityModule.bindNotificationPresenter. get asks the injected provider for an
 * implementation, binds it and null-checks the result, repeating both on every call. Nothing is
 * validated beyond that null check.
 */
package app.di;

import app.injection.NotificationPresenter;
import app.injection.NotificationPresenterImpl;
import app.injection.NotificationView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidatorFactory implements Provider<NotificationPresenter<NotificationView>> {
  private final ActivityModule component;
  private final Provider<NotificationPresenterImpl<NotificationView>> provider;

  public ValidatorFactory(ActivityModule component,
      Provider<NotificationPresenterImpl<NotificationView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Same as the constructor.
   */
  public static ValidatorFactory create(ActivityModule component,
      Provider<NotificationPresenterImpl<NotificationView>> provider) {
    return new ValidatorFactory(component, provider);
  }

  /**
   * Binds a presenter the caller already holds, throwing NullPointerException if the module yields
   * null.
   */
  public static NotificationPresenter<NotificationView> provideValidator(
      ActivityModule component,
      NotificationPresenterImpl<NotificationView> notificationPresenter) {
    return Preconditions.checkNotNull(component.bindNotificationPresenter(notificationPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationPresenter<NotificationView> get() {
    return provideValidator(component, provider.get());
  }
}
