/*
 * get takes an app.payment.web.PaymentPresenter from the provider, hands it to the module and
 * null-checks the returned PaymentView<PaymentWebView>, running both steps on every call. This
 * PaymentView is the app.payment.web type, distinct from the app.payment.PaymentView used by
 * ConverterFactory.
 */
package app.di;

import app.payment.web.PaymentPresenter;
import app.payment.web.PaymentView;
import app.payment.web.PaymentWebView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides PaymentView<PaymentWebView> by passing a PaymentPresenter through bindBillingPresenter.
 */
public final class ListingStateFactory implements Provider<PaymentView<PaymentWebView>> {
  private final ActivityModule component;
  private final Provider<PaymentPresenter<PaymentWebView>> provider;

  public ListingStateFactory(ActivityModule component,
      Provider<PaymentPresenter<PaymentWebView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ListingStateFactory create(ActivityModule component,
      Provider<PaymentPresenter<PaymentWebView>> provider) {
    return new ListingStateFactory(component, provider);
  }

  public static PaymentView<PaymentWebView> provideListingState(ActivityModule component,
      PaymentPresenter<PaymentWebView> paymentPresenter) {
    return Preconditions.checkNotNull(component.bindBillingPresenter(paymentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentView<PaymentWebView> get() {
    return provideListingState(component, provider.get());
  }
}
