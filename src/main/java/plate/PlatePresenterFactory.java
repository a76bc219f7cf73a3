package plate;

import app.datasource.DataManager;
import app.rx.SchedulerProvider;

import vb.a_2;

/**
 * Each get() builds a new PlatePresenter, calling get() on all three suppliers every time, so
 * nothing is cached here.
 */
public final class PlatePresenterFactory<V extends PlateView>
        implements a_2<PlatePresenter<V>> {

    private final a_2<DataManager> dataManagerProvider;
    private final a_2<SchedulerProvider> schedulerProvider;
    private final a_2<fb.a_2> compositeDisposableProvider;

    public PlatePresenterFactory(a_2<DataManager> dataManagerProvider,
                                 a_2<SchedulerProvider> schedulerProvider,
                                 a_2<fb.a_2> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Only stores the suppliers; no dependency is fetched until get().
     */
    public static <V extends PlateView> PlatePresenterFactory<V> create(
            a_2<DataManager> dataManagerProvider,
            a_2<SchedulerProvider> schedulerProvider,
            a_2<fb.a_2> compositeDisposableProvider) {
        return new PlatePresenterFactory<>(dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider);
    }

    /**
     * Builds a presenter from dependencies the caller has already resolved, without going through
     * the suppliers.
     */
    public static <V extends PlateView> PlatePresenter<V> newInstance(
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            fb.a_2 compositeDisposable) {
        return new PlatePresenter<>(dataManager,
                schedulerProvider,
                compositeDisposable);
    }

    @Override
    public PlatePresenter<V> get() {
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }
}
