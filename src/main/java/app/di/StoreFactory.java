/*
 * Nothing is stored here. get pulls a payment.PaymentPresenter from the provider, binds it through
 * the module and null-checks the result. This payment package is separate from the app.payment and
 * app.payment.web packages used by ConverterFactory and ListingStateFactory. Only the constructor
 * builds the factory.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import payment.PaymentPresenter;
import payment.PaymentPresenterContract;
import payment.PaymentView;

/**
 * Binds PaymentPresenter to PaymentPresenterContract<PaymentView> through bindTopUpPresenter.
 */
public final class StoreFactory implements Provider<PaymentPresenterContract<PaymentView>> {
  private final ActivityModule component;
  private final Provider<PaymentPresenter<PaymentView>> provider;

  public StoreFactory(ActivityModule component,
      Provider<PaymentPresenter<PaymentView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static PaymentPresenterContract<PaymentView> provideStore(ActivityModule module,
      PaymentPresenter<PaymentView> paymentPresenter) {
    return Preconditions.checkNotNull(module.bindTopUpPresenter(paymentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentPresenterContract<PaymentView> get() {
    return provideStore(component, provider.get());
  }
}
