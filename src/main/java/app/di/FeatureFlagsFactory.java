package app.di;

import app.signin.SignInPresenter;
import app.signin.SignInPresenterImpl;
import app.signin.SignInView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds SignInPresenterImpl to SignInPresenter<SignInView> through bindSignInPresenter.
 */
public final class FeatureFlagsFactory implements Provider<SignInPresenter<SignInView>> {
  private final ActivityModule component;
  private final Provider<SignInPresenterImpl<SignInView>> provider;

  public FeatureFlagsFactory(ActivityModule component,
      Provider<SignInPresenterImpl<SignInView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static SignInPresenter<SignInView> provideFeatureFlags(ActivityModule module,
      SignInPresenterImpl<SignInView> signInPresenter) {
    // A null from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(module.bindSignInPresenter(signInPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInPresenter<SignInView> get() {
    // The provider is asked on every call, so reuse is its concern.
    return provideFeatureFlags(component, provider.get());
  }
}
