/*
 * get asks the injected provider for a DefaultPhonePresenter before calling the module, so a
 * failure while building the presenter surfaces before the binding runs. A null binding result
 * raises NullPointerException with the fixed message.
 */
package app.di;

import dagger.internal.Preconditions;
import phone.DefaultPhoneView;
import phone.PhonePresenter;
import phone.DefaultPhonePresenter;
import javax.inject.Provider;

/**
 * Exposes DefaultPhonePresenter as defaultphone.PhonePresenter<DefaultPhoneView> through
 * bindDefaultPhonePresenter.
 */
public final class ClientFactory implements Provider<PhonePresenter<DefaultPhoneView>> {
  private final ActivityModule component;
  private final Provider<DefaultPhonePresenter<DefaultPhoneView>> provider;

  /**
   * The only way to build this provider, since no create method exists here.
   */
  public ClientFactory(ActivityModule component,
      Provider<DefaultPhonePresenter<DefaultPhoneView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static PhonePresenter<DefaultPhoneView> provideClient(ActivityModule module,
      DefaultPhonePresenter<DefaultPhoneView> phonePresenterImpl) {
    return Preconditions.checkNotNull(module.bindDefaultPhonePresenter(phonePresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhonePresenter<DefaultPhoneView> get() {
    return provideClient(component, provider.get());
  }
}
