/*
 * Every get obtains a SignInPresenterImpl from the injected provider, binds it through the module
 * and checks the result for null, throwing NullPointerException with the fixed message. The static
 * provideFeatureFlags performs the same binding for a presenter a caller already holds.
 */
package app.di;

import app.signin.SignInPresenter;
import app.signin.SignInPresenterImpl;
import app.signin.SignInMvpView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds SignInPresenterImpl to SignInPresenter<SignInMvpView> through bindSignInPresenter.
 */
public final class FeatureFlagsFactory implements Provider<SignInPresenter<SignInMvpView>> {
  private final ActivityModule component;
  private final Provider<SignInPresenterImpl<SignInMvpView>> provider;

  public FeatureFlagsFactory(ActivityModule component,
      Provider<SignInPresenterImpl<SignInMvpView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static SignInPresenter<SignInMvpView> provideFeatureFlags(ActivityModule module,
      SignInPresenterImpl<SignInMvpView> signInPresenter) {
    return Preconditions.checkNotNull(module.bindSignInPresenter(signInPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInPresenter<SignInMvpView> get() {
    return provideFeatureFlags(component, provider.get());
  }
}
