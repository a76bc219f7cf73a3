/*
 * get takes a SignUpPresenter from the provider and binds it through the module on each call, and
 * the static provideObserver does the same for a presenter obtained elsewhere. A null binding
 * result throws NullPointerException. Only the constructor creates instances.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import signup.SignUpMvpPresenter;
import signup.SignUpMvpView;
import signup.SignUpPresenter;

/**
 * Binds SignUpPresenter to SignUpMvpPresenter<SignUpMvpView> through bindSignUpPresenter.
 */
public final class ObserverFactory implements Provider<SignUpMvpPresenter<SignUpMvpView>> {
  private final ActivityModule component;
  private final Provider<SignUpPresenter<SignUpMvpView>> provider;

  public ObserverFactory(ActivityModule component,
      Provider<SignUpPresenter<SignUpMvpView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static SignUpMvpPresenter<SignUpMvpView> provideObserver(ActivityModule module,
      SignUpPresenter<SignUpMvpView> signUpPresenter) {
    return Preconditions.checkNotNull(module.bindSignUpPresenter(signUpPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignUpMvpPresenter<SignUpMvpView> get() {
    return provideObserver(component, provider.get());
  }
}
