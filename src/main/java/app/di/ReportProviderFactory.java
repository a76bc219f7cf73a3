/*
 * Supplies the app.password.reset ForgotPasswordPresenter as a Provider. create and the
 * constructor store the module and a provider of the concrete presenter. Each get call asks that
 * provider for an implementation, passes it through ActivityModule.bindAddressPresenter, which
 * returns it unchanged, and checks that the result is not null.
 */
package app.di;

import dagger.internal.Preconditions;
import app.password.reset.ForgotPasswordPresenter;
import app.password.reset.ForgotPasswordPresenterImpl;
import app.password.reset.ForgotPasswordView;
import javax.inject.Provider;

public final class ReportProviderFactory implements Provider<ForgotPasswordPresenter<ForgotPasswordView>> {
  private final ActivityModule module;

  private final Provider<ForgotPasswordPresenterImpl<ForgotPasswordView>> provider;

  public ReportProviderFactory(ActivityModule module,
      Provider<ForgotPasswordPresenterImpl<ForgotPasswordView>> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReportProviderFactory create(ActivityModule module,
      Provider<ForgotPasswordPresenterImpl<ForgotPasswordView>> provider) {
    return new ReportProviderFactory(module, provider);
  }

  /**
   * Static, so code already holding a concrete presenter can skip the Provider; get delegates
   * here.
   */
  public static ForgotPasswordPresenter<ForgotPasswordView> provideAddressPresenter(ActivityModule module,
      ForgotPasswordPresenterImpl<ForgotPasswordView> provider) {
    return Preconditions.checkNotNull(module.bindAddressPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotPasswordPresenter<ForgotPasswordView> get() {
    // provider.get() runs on every call, so whether the same presenter comes back each time
    // depends on that provider.
    return provideAddressPresenter(module, provider.get());
  }
}
