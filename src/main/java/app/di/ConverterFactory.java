/*
 * Each get takes a PaymentPresenterImpl from the provider, passes it through the module binding
 * and null-checks the result. The factory adds no caching of its own. These types come from
 * app.payment, which is separate from the app.payment.web and payment packages used by other
 * factories here.
 */
package app.di;

import app.payment.PaymentPresenter;
import app.payment.PaymentPresenterImpl;
import app.payment.PaymentView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds PaymentPresenterImpl to app.payment.PaymentPresenter<PaymentView> through
 * bindPaymentPresenter.
 */
public final class ConverterFactory implements Provider<PaymentPresenter<PaymentView>> {
  private final ActivityModule component;
  private final Provider<PaymentPresenterImpl<PaymentView>> provider;

  public ConverterFactory(ActivityModule component,
      Provider<PaymentPresenterImpl<PaymentView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Same as calling the constructor, offered as a static entry point for wiring code.
   */
  public static ConverterFactory create(ActivityModule component,
      Provider<PaymentPresenterImpl<PaymentView>> provider) {
    return new ConverterFactory(component, provider);
  }

  public static PaymentPresenter<PaymentView> provideConverter(ActivityModule component,
      PaymentPresenterImpl<PaymentView> paymentPresenter) {
    return Preconditions.checkNotNull(component.bindPaymentPresenter(paymentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentPresenter<PaymentView> get() {
    return provideConverter(component, provider.get());
  }
}
