/*
 * Exposes AccountPresenterImpl<AccountView> as AccountPresenter<AccountView> through
 * ActivityModule.bindAccountPresenter. get pulls an implementation from the injected provider,
 * binds it and rejects null. There is no create method, so only the constructor creates this
 * factory.
 */
package app.di;

import account.AccountPresenter;
import account.AccountPresenterImpl;
import account.AccountView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapperFactory implements Provider<AccountPresenter<AccountView>> {
  private final ActivityModule component;
  private final Provider<AccountPresenterImpl<AccountView>> provider;

  public MapperFactory(ActivityModule component,
      Provider<AccountPresenterImpl<AccountView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static AccountPresenter<AccountView> provideMapper(ActivityModule component,
      AccountPresenterImpl<AccountView> accountPresenter) {
    return Preconditions.checkNotNull(component.bindAccountPresenter(accountPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountPresenter<AccountView> get() {
    return provideMapper(component, provider.get());
  }
}
