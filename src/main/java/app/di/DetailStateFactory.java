/*
 * Produces TicketPresenter<TicketView>. get obtains a TicketPresenterImpl from the supplied
 * provider, passes it to ActivityModule.bindTicketPresenter and null-checks what comes back. Every
 * get repeats both steps, so instance reuse depends on the provider and the module.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ticket.TicketPresenter;
import ticket.TicketPresenterImpl;
import ticket.TicketView;

public final class DetailStateFactory implements Provider<TicketPresenter<TicketView>> {
  private final ActivityModule component;
  private final Provider<TicketPresenterImpl<TicketView>> provider;

  public DetailStateFactory(ActivityModule component,
      Provider<TicketPresenterImpl<TicketView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static DetailStateFactory create(ActivityModule component,
      Provider<TicketPresenterImpl<TicketView>> provider) {
    return new DetailStateFactory(component, provider);
  }

  public static TicketPresenter<TicketView> provideDetailState(ActivityModule component,
      TicketPresenterImpl<TicketView> ticketPresenter) {
    return Preconditions.checkNotNull(component.bindTicketPresenter(ticketPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketPresenter<TicketView> get() {
    return provideDetailState(component, provider.get());
  }
}
