/*
 * Supplies the account report presenter as a Provider. It keeps the module and a provider of
 * AccountReportPresenterImpl; get fetches an implementation, widens it through
 * ActivityModule.bindSearchPresenter, which returns it unchanged, and rejects null through
 * Preconditions.
 */
package app.di;

import accountreport.AccountReportPresenter;
import accountreport.AccountReportPresenterImpl;
import accountreport.AccountReportView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProviderFactory implements Provider<AccountReportPresenter<AccountReportView>> {
  private final ActivityModule module;

  private final Provider<AccountReportPresenterImpl<AccountReportView>> provider;

  public SessionProviderFactory(ActivityModule module,
      Provider<AccountReportPresenterImpl<AccountReportView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionProviderFactory create(ActivityModule module,
      Provider<AccountReportPresenterImpl<AccountReportView>> provider) {
    return new SessionProviderFactory(module, provider);
  }

  /**
   * Static, so a caller already holding an implementation can skip the provider; get delegates
   * here.
   */
  public static AccountReportPresenter<AccountReportView> provideSearchPresenter(
      ActivityModule module, AccountReportPresenterImpl<AccountReportView> provider) {
    return Preconditions.checkNotNull(module.bindSearchPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountReportPresenter<AccountReportView> get() {
    // Each call asks the stored provider for a presenter again.
    return provideSearchPresenter(module, provider.get());
  }
}
