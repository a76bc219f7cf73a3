/*
 * Nothing here schedules work. get fetches a ChangePasswordPresenter from the injected provider,
 * binds it through the module and returns the null-checked PasswordFormPresenter. Both calls
 * repeat on every get, so whether injections share one presenter depends on the provider and the
 * module.
 */
package app.di;

import app.changepassword.ChangePasswordPresenter;
import app.changepassword.PasswordFormPresenter;
import app.changepassword.PasswordFormView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ChangePasswordPresenter to PasswordFormPresenter<PasswordFormView> through
 * bindChangePasswordPresenter.
 */
public final class ScheduleFactory implements Provider<PasswordFormPresenter<PasswordFormView>> {
  private final ActivityModule component;
  private final Provider<ChangePasswordPresenter<PasswordFormView>> provider;

  public ScheduleFactory(ActivityModule component,
      Provider<ChangePasswordPresenter<PasswordFormView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Equivalent to the constructor, for wiring code that uses a static entry point.
   */
  public static ScheduleFactory create(ActivityModule component,
      Provider<ChangePasswordPresenter<PasswordFormView>> provider) {
    return new ScheduleFactory(component, provider);
  }

  /**
   * Performs the binding for an existing presenter. A null result throws NullPointerException.
   */
  public static PasswordFormPresenter<PasswordFormView> provideSchedule(
      ActivityModule component,
      ChangePasswordPresenter<PasswordFormView> changePasswordPresenter) {
    return Preconditions.checkNotNull(component.bindChangePasswordPresenter(changePasswordPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PasswordFormPresenter<PasswordFormView> get() {
    return provideSchedule(component, provider.get());
  }
}
