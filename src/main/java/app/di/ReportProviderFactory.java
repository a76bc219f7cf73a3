package app.di;

import app.checks.NullGuard;
import app.forgotpassword.ForgotPasswordPresenter;
import app.forgotpassword.ForgotPasswordPresenterImpl;
import app.forgotpassword.ForgotPasswordView;
import app.inject.InstanceProvider;

/**
 * Despite its name, this supplies the forgot-password presenter. It adapts the implementation's
 * provider through ActivityModule.bindAddressPresenter.
 */
public final class ReportProviderFactory implements InstanceProvider<ForgotPasswordPresenter<ForgotPasswordView>> {
  private final ActivityModule module;

  private final InstanceProvider<ForgotPasswordPresenterImpl<ForgotPasswordView>> provider;

  public ReportProviderFactory(ActivityModule module,
      InstanceProvider<ForgotPasswordPresenterImpl<ForgotPasswordView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReportProviderFactory create(ActivityModule module,
      InstanceProvider<ForgotPasswordPresenterImpl<ForgotPasswordView>> provider) {
    return new ReportProviderFactory(module, provider);
  }

  public static ForgotPasswordPresenter<ForgotPasswordView> provideAddressPresenter(ActivityModule module,
      ForgotPasswordPresenterImpl<ForgotPasswordView> provider) {
    return NullGuard.checkNotNull(module.bindAddressPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotPasswordPresenter<ForgotPasswordView> get() {
    // Calls provider.get() each time. This factory caches nothing, so instance sharing depends
    // entirely on the wrapped provider.
    return provideAddressPresenter(module, provider.get());
  }
}
