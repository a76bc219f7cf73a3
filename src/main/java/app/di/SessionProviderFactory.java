package app.di;

import app.accountreport.AccountReportPresenter;
import app.accountreport.AccountReportPresenterImpl;
import app.accountreport.AccountReportView;
import app.checks.NullGuard;
import app.inject.InstanceProvider;

/**
 * Supplies the account report presenter through ActivityModule.bindSearchPresenter; the class name
 * does not match what it provides.
 */
public final class SessionProviderFactory implements InstanceProvider<AccountReportPresenter<AccountReportView>> {
  private final ActivityModule module;

  private final InstanceProvider<AccountReportPresenterImpl<AccountReportView>> provider;

  public SessionProviderFactory(ActivityModule module,
      InstanceProvider<AccountReportPresenterImpl<AccountReportView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SessionProviderFactory create(ActivityModule module,
      InstanceProvider<AccountReportPresenterImpl<AccountReportView>> provider) {
    return new SessionProviderFactory(module, provider);
  }

  public static AccountReportPresenter<AccountReportView> provideSearchPresenter(
      ActivityModule module, AccountReportPresenterImpl<AccountReportView> provider) {
    return NullGuard.checkNotNull(module.bindSearchPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountReportPresenter<AccountReportView> get() {
    // provider.get() runs on each call, so this factory holds no presenter instance of its own.
    return provideSearchPresenter(module, provider.get());
  }
}
