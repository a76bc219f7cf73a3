/*
 * Each call to get() builds a new DashboardPresenterImpl. It takes one DataManager, one
 * SchedulerProvider and one CompositeDisposable from the injected providers and passes them to
 * newInstance.
 */
package app.dashboard.presenter;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;

/**
 * Factory for {@link DashboardPresenterImpl}.
 */
public final class DashboardPresenterFactory<V extends DashboardMvpView> implements Provider<DashboardPresenterImpl<V>> {

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProviderSource;

    private final Provider<CompositeDisposable> disposableProvider;

    public DashboardPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderSource, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderSource = schedulerProviderSource;
        this.disposableProvider = disposableProvider;
    }

    /**
     * create only wraps the constructor, so the providers are stored but not called yet.
     */
    public static <V extends DashboardMvpView> DashboardPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderSource, Provider<CompositeDisposable> disposableProvider) {
        return new DashboardPresenterFactory<>(dataManagerProvider, schedulerProviderSource, disposableProvider);
    }

    /**
     * The presenter constructor is package-private, so code outside this package that already
     * holds the three dependencies builds the presenter here.
     */
    public static <V extends DashboardMvpView> DashboardPresenterImpl<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new DashboardPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public DashboardPresenterImpl<V> get() {
        // The providers are queried on each get() call, not when the factory is built, so each
        // presenter receives whatever they supply at that moment.
        return newInstance(dataManagerProvider.get(), schedulerProviderSource.get(), disposableProvider.get());
    }
}
