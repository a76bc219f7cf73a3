package app.di;

import dagger.internal.Preconditions;
import defaultphone.DefaultPhoneView;
import defaultphone.PhonePresenter;
import defaultphone.PhonePresenterImpl;
import javax.inject.Provider;

/**
 * Exposes PhonePresenterImpl as defaultphone.PhonePresenter<DefaultPhoneView> through
 * bindFriendPresenter.
 */
public final class ClientFactory implements Provider<PhonePresenter<DefaultPhoneView>> {
  private final ActivityModule component;
  private final Provider<PhonePresenterImpl<DefaultPhoneView>> provider;

  public ClientFactory(ActivityModule component,
      Provider<PhonePresenterImpl<DefaultPhoneView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static PhonePresenter<DefaultPhoneView> provideClient(ActivityModule module,
      PhonePresenterImpl<DefaultPhoneView> phonePresenterImpl) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.bindFriendPresenter(phonePresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhonePresenter<DefaultPhoneView> get() {
    // The impl is resolved before the module call on each get().
    return provideClient(component, provider.get());
  }
}
