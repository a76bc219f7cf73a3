package app.di;

import app.checks.NullGuard;
import app.inject.InstanceProvider;
import app.virtualpay.Presenter;
import app.virtualpay.VirtualPayMachinePresenterImpl;
import app.virtualpay.VirtualPayMachineView;

public final class AccountReportProviderFactory implements InstanceProvider<Presenter<VirtualPayMachineView>> {
  /**
   * Despite the name, returns the virtual pay machine presenter via bindReportViewPresenter,
   * passed through NullGuard with the non-null message.
   */
  public static Presenter<VirtualPayMachineView> provideReportViewPresenter(ActivityModule module,
      VirtualPayMachinePresenterImpl<VirtualPayMachineView> provider) {
    return NullGuard.checkNotNull(module.bindReportViewPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
