package app.presenter;

import app.datasource.DataManager;
import app.rx.SchedulerProvider;

/**
 * Field names do not match their types. resourceProvider yields the SchedulerProvider and
 * schedulerProvider yields the fb.a_2.
 */
public final class ProfilePresenterFactory<V extends ProfileView> implements vb.a_2<ProfilePresenterImpl<V>> {
  private final vb.a_2<DataManager> apiProvider;
  private final vb.a_2<SchedulerProvider> resourceProvider;
  private final vb.a_2<fb.a_2> schedulerProvider;

  public ProfilePresenterFactory(
      vb.a_2<DataManager> apiProvider,
      vb.a_2<SchedulerProvider> resourceProvider,
      vb.a_2<fb.a_2> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.resourceProvider = resourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfilePresenterImpl<V> get() {
    // Builds a new presenter on every call, reading all three providers at that moment.
    return newInstance(apiProvider.get(), resourceProvider.get(), schedulerProvider.get());
  }

  public static <V extends ProfileView> ProfilePresenterFactory<V> create(
      vb.a_2<DataManager> apiProvider,
      vb.a_2<SchedulerProvider> resourceProvider,
      vb.a_2<fb.a_2> schedulerProvider) {
    return new ProfilePresenterFactory<V>(apiProvider, resourceProvider, schedulerProvider);
  }

  /**
   * The arguments go in the order DataManager, SchedulerProvider, fb.a_2, the same order the
   * presenter constructor expects.
   */
  public static <V extends ProfileView> ProfilePresenterImpl<V> newInstance(
      DataManager api, SchedulerProvider resource, fb.a_2 scheduler) {
    return new ProfilePresenterImpl<V>(api, resource, scheduler);
  }
}
