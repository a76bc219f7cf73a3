/*
 * get fetches a PermitPresenterImpl from the provider, passes it to the module binding and returns
 * the null-checked result. Nothing is cached here, so a second get repeats both calls. The
 * presenter and view types come from province.selection.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import province.selection.PermitPresenter;
import province.selection.PermitPresenterImpl;
import province.selection.ProvinceView;

/**
 * Exposes PermitPresenterImpl as PermitPresenter<ProvinceView> through bindPermitPresenter.
 */
public final class FormatterFactory implements Provider<PermitPresenter<ProvinceView>> {
  private final ActivityModule component;
  private final Provider<PermitPresenterImpl<ProvinceView>> provider;

  public FormatterFactory(ActivityModule component,
      Provider<PermitPresenterImpl<ProvinceView>> provider) {
    this.component = component;
    this.provider = provider;
  }

  /**
   * Wraps the constructor. Both accept any provider, including one that returns a shared instance.
   */
  public static FormatterFactory create(ActivityModule component,
      Provider<PermitPresenterImpl<ProvinceView>> provider) {
    return new FormatterFactory(component, provider);
  }

  public static PermitPresenter<ProvinceView> provideFormatter(ActivityModule component,
      PermitPresenterImpl<ProvinceView> permitPresenter) {
    return Preconditions.checkNotNull(component.bindPermitPresenter(permitPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermitPresenter<ProvinceView> get() {
    return provideFormatter(component, provider.get());
  }
}
