/*
 * Passes a WebPaymentPresenterImpl through ActivityModule.bindRatingPresenter, which returns it
 * unchanged as WebPaymentPresenter, and rejects a null result through Preconditions.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import webpayment.WebPaymentPresenter;
import webpayment.WebPaymentPresenterImpl;
import webpayment.WebPaymentView;

public final class RatingProviderFactory {
  public static WebPaymentPresenter<WebPaymentView> provideRatingPresenter(
      ActivityModule module, WebPaymentPresenterImpl<WebPaymentView> provider) {
    return Preconditions.checkNotNull(module.bindRatingPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
