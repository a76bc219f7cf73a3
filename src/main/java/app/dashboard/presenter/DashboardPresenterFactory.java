package app.dashboard.presenter;

import app.datasource.DataManager;
import app.rx.SchedulerProvider;

/**
 * Factory for {@link DashboardPresenterImpl}.
 */
public final class DashboardPresenterFactory<V extends DashboardMvpView> implements vb.a_2 {

    /**
     * Providers are stored here, not resolved. They are resolved only in get().
     */
    private final vb.a_2<DataManager> dataManagerProvider;

    private final vb.a_2<SchedulerProvider> schedulerProviderSource;

    private final vb.a_2<fb.a_2> disposableProvider;

    public DashboardPresenterFactory(vb.a_2<DataManager> dataManagerProvider, vb.a_2<SchedulerProvider> schedulerProviderSource, vb.a_2<fb.a_2> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderSource = schedulerProviderSource;
        this.disposableProvider = disposableProvider;
    }

    /**
     * Static creation helper equivalent to the constructor.
     */
    public static <V extends DashboardMvpView> DashboardPresenterFactory<V> create(vb.a_2<DataManager> dataManagerProvider, vb.a_2<SchedulerProvider> schedulerProviderSource, vb.a_2<fb.a_2> disposableProvider) {
        return new DashboardPresenterFactory<>(dataManagerProvider, schedulerProviderSource, disposableProvider);
    }

    /**
     * Builds a presenter from dependencies that are already resolved, without the providers.
     */
    public static <V extends DashboardMvpView> DashboardPresenterImpl<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, fb.a_2 compositeDisposable) {
        return new DashboardPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public DashboardPresenterImpl<V> get() {
        // Each call builds a new presenter with freshly resolved dependencies, and no instance is
        // kept here.
        return newInstance(dataManagerProvider.get(), schedulerProviderSource.get(), disposableProvider.get());
    }
}
