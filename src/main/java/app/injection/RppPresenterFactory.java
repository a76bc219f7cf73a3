package app.injection;

import app.datasource.DataManager;

import app.scheduler.SchedulerProvider;

import vb.a_2;

public final class RppPresenterFactory<V extends RppMvpView> implements a_2<RppPresenter<V>> {

    private final a_2<DataManager> dataManagerProvider;
    private final a_2<SchedulerProvider> configProvider;
    private final a_2<fb.a_2> networkProvider;

    public RppPresenterFactory(a_2<DataManager> dataManagerProvider,
                               a_2<SchedulerProvider> configProvider,
                               a_2<fb.a_2> networkProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public RppPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), configProvider.get(), networkProvider.get());
    }

    public static <V extends RppMvpView> RppPresenterFactory<V> create(
            a_2<DataManager> dataManagerProvider,
            a_2<SchedulerProvider> configProvider,
            a_2<fb.a_2> networkProvider) {
        return new RppPresenterFactory<>(dataManagerProvider, configProvider, networkProvider);
    }

    public static <V extends RppMvpView> RppPresenter<V> newInstance(DataManager dataManager,
                                                                     SchedulerProvider configProvider,
                                                                     fb.a_2 compositeDisposable) {
        return new RppPresenter<>(dataManager, configProvider, compositeDisposable);
    }
}
