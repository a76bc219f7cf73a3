/*
 * Supplies the account report adapter from ActivityModule. Dagger's Preconditions turns a null
 * result into a NullPointerException carrying the given message.
 */
package app.di;

import com.torderel.accountManagement.ui.authenticated.report.AccountReportAdapter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountReportAdapterFactory {
  public static AccountReportAdapter provideAdapter(ActivityModule module) {
    return Preconditions.checkNotNull(module.provideAccountReportAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
