/*
 * Provider that builds a new ProfilePresenterImpl on each get, pulling a DataManager, a
 * SchedulerProvider and a CompositeDisposable from its three providers at that moment. create and
 * newInstance are static shortcuts for the same construction.
 */
package app.presenter;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;

/**
 * Field names do not match their types. resourceProvider yields the SchedulerProvider and
 * schedulerProvider yields the CompositeDisposable.
 */
public final class ProfilePresenterFactory<V extends ProfileView> implements Provider<ProfilePresenterImpl<V>> {
  private final Provider<DataManager> apiProvider;
  private final Provider<SchedulerProvider> resourceProvider;
  private final Provider<CompositeDisposable> schedulerProvider;

  public ProfilePresenterFactory(
      Provider<DataManager> apiProvider,
      Provider<SchedulerProvider> resourceProvider,
      Provider<CompositeDisposable> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.resourceProvider = resourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfilePresenterImpl<V> get() {
    // All three providers are queried on every call, so each get yields a new presenter. Whether
    // the presenters share dependencies depends on what those providers return.
    return newInstance(apiProvider.get(), resourceProvider.get(), schedulerProvider.get());
  }

  /**
   * As a static generic method, it lets the caller's context infer V without naming it.
   */
  public static <V extends ProfileView> ProfilePresenterFactory<V> create(
      Provider<DataManager> apiProvider,
      Provider<SchedulerProvider> resourceProvider,
      Provider<CompositeDisposable> schedulerProvider) {
    return new ProfilePresenterFactory<V>(apiProvider, resourceProvider, schedulerProvider);
  }

  /**
   * The arguments go in the order DataManager, SchedulerProvider, CompositeDisposable, the same order the
   * presenter constructor expects.
   */
  public static <V extends ProfileView> ProfilePresenterImpl<V> newInstance(
      DataManager api, SchedulerProvider resource, CompositeDisposable scheduler) {
    return new ProfilePresenterImpl<V>(api, resource, scheduler);
  }
}
