package app.di;

import com.torderel.accountManagement.ui.authenticated.report.AccountReportAdapter;

import app.checks.NullGuard;
import app.inject.InstanceProvider;

public final class AccountReportAdapterFactory implements InstanceProvider<AccountReportAdapter> {
  /**
   * Each call asks the module, which builds a new adapter with its own empty list.
   */
  public static AccountReportAdapter provideAdapter(ActivityModule module) {
    return NullGuard.checkNotNull(module.provideAccountReportAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
