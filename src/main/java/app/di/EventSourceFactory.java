/*
 * Yields BillingPresenter<BillingView> by taking a BillingPresenterImpl from the injected provider
 * and passing it through ActivityModule.bindBillingPresenter. get repeats both steps on every
 * call. A null from the binding raises NullPointerException with the message below.
 */
package app.di;

import billing.BillingPresenter;
import billing.BillingPresenterImpl;
import billing.BillingView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventSourceFactory implements Provider<BillingPresenter<BillingView>> {
  private final ActivityModule component;
  private final Provider<BillingPresenterImpl<BillingView>> provider;

  public EventSourceFactory(ActivityModule component,
      Provider<BillingPresenterImpl<BillingView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Static equivalent of the constructor, taking the same module and presenter provider.
   */
  public static EventSourceFactory create(ActivityModule component,
      Provider<BillingPresenterImpl<BillingView>> provider) {
    return new EventSourceFactory(component, provider);
  }

  public static BillingPresenter<BillingView> provideEventSource(ActivityModule component,
      BillingPresenterImpl<BillingView> billingPresenter) {
    return Preconditions.checkNotNull(component.bindBillingPresenter(billingPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingPresenter<BillingView> get() {
    return provideEventSource(component, provider.get());
  }
}
