/*
 * Hands a PresenterImpl for VirtualPayMachineView to ActivityModule.bindReportViewPresenter, which
 * returns it unchanged as the Presenter interface, and rejects a null result through
 * Preconditions.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import paymachine.Presenter;
import paymachine.PresenterImpl;
import paymachine.VirtualPayMachineView;

public final class AccountReportProviderFactory {
  public static Presenter<VirtualPayMachineView> provideReportViewPresenter(ActivityModule module,
      PresenterImpl<VirtualPayMachineView> provider) {
    return Preconditions.checkNotNull(module.bindReportViewPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
