/*
 * get pulls a ProfilePresenterImpl from the provider on every call, binds it through the module,
 * and throws NullPointerException if the module returns null. Any caching belongs to the provider
 * given to the constructor or to create.
 */
package app.di;

import app.presenter.ProfilePresenter;
import app.presenter.ProfilePresenterImpl;
import app.presenter.ProfileView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ProfilePresenterImpl to ProfilePresenter<ProfileView> through bindMyProfilePresenter.
 */
public final class ReducerFactory implements Provider<ProfilePresenter<ProfileView>> {
  private final ActivityModule component;
  private final Provider<ProfilePresenterImpl<ProfileView>> provider;

  public ReducerFactory(ActivityModule component,
      Provider<ProfilePresenterImpl<ProfileView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Static shortcut for the constructor, taking the same two arguments.
   */
  public static ReducerFactory create(ActivityModule component,
      Provider<ProfilePresenterImpl<ProfileView>> provider) {
    return new ReducerFactory(component, provider);
  }

  /**
   * Lets a caller bind a presenter it already holds without building a factory.
   */
  public static ProfilePresenter<ProfileView> provideReducer(ActivityModule component,
      ProfilePresenterImpl<ProfileView> profilePresenter) {
    return Preconditions.checkNotNull(component.bindMyProfilePresenter(profilePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProfilePresenter<ProfileView> get() {
    return provideReducer(component, provider.get());
  }
}
