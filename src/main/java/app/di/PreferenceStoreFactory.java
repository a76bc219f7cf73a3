/*
 * Nothing here reads or writes preferences. get takes an ActiveFriendSessionPresenterImpl from the
 * injected provider, passes it through the module binding and null-checks the result, repeating
 * both steps on every call.
 */
package app.di;

import dagger.internal.Preconditions;
import friendsession.ActiveFriendSessionPresenter;
import friendsession.ActiveFriendSessionPresenterImpl;
import friendsession.ActiveFriendSessionView;
import javax.inject.Provider;

/**
 * Binds ActiveFriendSessionPresenterImpl to the ActiveFriendSessionPresenter interface through the
 * module's bindFriendSessionPresenter.
 */
public final class PreferenceStoreFactory implements Provider<ActiveFriendSessionPresenter<ActiveFriendSessionView>> {
  private final ActivityModule component;
  private final Provider<ActiveFriendSessionPresenterImpl<ActiveFriendSessionView>> provider;

  /**
   * No create method exists, so wiring code must call this constructor with the module and the
   * presenter provider.
   */
  public PreferenceStoreFactory(ActivityModule component,
      Provider<ActiveFriendSessionPresenterImpl<ActiveFriendSessionView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Static form of the binding, for a presenter already in hand. It runs the same null check as
   * get.
   */
  public static ActiveFriendSessionPresenter<ActiveFriendSessionView> providePreferenceStore(
      ActivityModule module,
      ActiveFriendSessionPresenterImpl<ActiveFriendSessionView> activeFriendSessionPresenterImpl) {
    return Preconditions.checkNotNull(module.bindFriendSessionPresenter(activeFriendSessionPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActiveFriendSessionPresenter<ActiveFriendSessionView> get() {
    return providePreferenceStore(component, provider.get());
  }
}
