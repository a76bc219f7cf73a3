package app.di;

import app.checks.NullGuard;
import app.inject.InstanceProvider;
import app.webpayment.WebPaymentPresenter;
import app.webpayment.WebPaymentPresenterImpl;
import app.webpayment.WebPaymentView;

public final class RatingProviderFactory implements InstanceProvider<WebPaymentPresenter<WebPaymentView>> {
  /**
   * Returns the web payment presenter via bindRatingPresenter. The module hands back the same
   * object it receives.
   */
  public static WebPaymentPresenter<WebPaymentView> provideRatingPresenter(
      ActivityModule module, WebPaymentPresenterImpl<WebPaymentView> provider) {
    return NullGuard.checkNotNull(module.bindRatingPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
