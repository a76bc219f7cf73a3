/*
 * Supplies the PhoneAdapter from ActivityModule.providePhoneAdapter. It calls the module on every
 * get and throws NullPointerException with the fixed message if the module returns null.
 */
package app.di;

import com.torderel.accountManagement.ui.authenticated.phone.PhoneAdapter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneAdapterFactory implements Provider<PhoneAdapter> {
  private final ActivityModule component;

  public PhoneAdapterFactory(ActivityModule component) {
    this.component = component;
  }

  public static PhoneAdapter providePhoneAdapter(ActivityModule module) {
    return Preconditions.checkNotNull(module.providePhoneAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneAdapter get() {
    return providePhoneAdapter(component);
  }
}
