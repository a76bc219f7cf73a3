/*
 * Supplies the ActiveFriendSessionAdapter held by ActivityModule. get forwards to the static
 * provideActiveFriendSession, which asks the module on every call, so whether one adapter is
 * reused depends on the module.
 */
package app.di;

import com.torderel.accountManagement.ui.authenticated.activefriendsession.ActiveFriendSessionAdapter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActiveFriendSessionFactory implements Provider<ActiveFriendSessionAdapter> {
  private final ActivityModule component;

  public ActiveFriendSessionFactory(ActivityModule component) {
    this.component = component;
  }

  public static ActiveFriendSessionAdapter provideActiveFriendSession(ActivityModule module) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // null is never handed out.
    return Preconditions.checkNotNull(module.provideActiveFriendSessionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActiveFriendSessionAdapter get() {
    return provideActiveFriendSession(component);
  }
}
