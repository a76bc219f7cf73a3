/*
 * Exposes an InvoicePresenterImpl as InvoicePresenter<InvoiceView>. get first pulls an
 * implementation from the injected provider, then passes it through
 * ActivityModule.bindInvoicePresenter and rejects a null result. Whether repeated gets share one
 * presenter depends on the provider given to the constructor.
 */
package app.di;

import dagger.internal.Preconditions;
import invoice.InvoicePresenter;
import invoice.InvoicePresenterImpl;
import invoice.InvoiceView;
import javax.inject.Provider;

public final class CacheFactory implements Provider<InvoicePresenter<InvoiceView>> {
  private final ActivityModule component;
  private final Provider<InvoicePresenterImpl<InvoiceView>> provider;

  public CacheFactory(ActivityModule component,
      Provider<InvoicePresenterImpl<InvoiceView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static CacheFactory create(ActivityModule component,
      Provider<InvoicePresenterImpl<InvoiceView>> provider) {
    return new CacheFactory(component, provider);
  }

  /**
   * Usable without a factory instance when the presenter is already at hand.
   */
  public static InvoicePresenter<InvoiceView> provideCache(ActivityModule component,
      InvoicePresenterImpl<InvoiceView> invoicePresenter) {
    return Preconditions.checkNotNull(component.bindInvoicePresenter(invoicePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InvoicePresenter<InvoiceView> get() {
    return provideCache(component, provider.get());
  }
}
