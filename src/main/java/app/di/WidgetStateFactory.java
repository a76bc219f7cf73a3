/*
 * get pulls a PhonesPresenter from the provider, binds it through the module and returns the
 * null-checked PhonePresenter<PhonesView>, repeating both calls on every get. These types live in
 * app.phones and differ from the phone.PhonePresenter supplied by ClientFactory.
 */
package app.di;

import app.phones.PhonePresenter;
import app.phones.PhonesPresenter;
import app.phones.PhonesView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds PhonesPresenter to PhonePresenter<PhonesView> through bindMyPhonesPresenter.
 */
public final class WidgetStateFactory implements Provider<PhonePresenter<PhonesView>> {
  private final ActivityModule component;
  private final Provider<PhonesPresenter<PhonesView>> provider;

  public WidgetStateFactory(ActivityModule component,
      Provider<PhonesPresenter<PhonesView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static WidgetStateFactory create(ActivityModule component,
      Provider<PhonesPresenter<PhonesView>> provider) {
    return new WidgetStateFactory(component, provider);
  }

  /**
   * Binding for a presenter already at hand. A null result raises NullPointerException with the
   * fixed message.
   */
  public static PhonePresenter<PhonesView> provideWidgetState(ActivityModule component,
      PhonesPresenter<PhonesView> profilePresenter) {
    return Preconditions.checkNotNull(component.bindMyPhonesPresenter(profilePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhonePresenter<PhonesView> get() {
    return provideWidgetState(component, provider.get());
  }
}
