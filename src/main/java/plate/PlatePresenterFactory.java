/*
 * Builds PlatePresenter instances for dependency injection: each get pulls a DataManager,
 * SchedulerProvider and CompositeDisposable from the stored providers and passes them to a new
 * presenter.
 */
package plate;

import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;

import javax.inject.Provider;

public final class PlatePresenterFactory<V extends PlateView>
        implements Provider<PlatePresenter<V>> {

    /**
     * Providers are held rather than values so dependencies are fetched anew on every get.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public PlatePresenterFactory(Provider<DataManager> dataManagerProvider,
                                 Provider<SchedulerProvider> schedulerProvider,
                                 Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Static shortcut equal to calling the constructor.
     */
    public static <V extends PlateView> PlatePresenterFactory<V> create(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new PlatePresenterFactory<>(dataManagerProvider,
                schedulerProvider,
                compositeDisposableProvider);
    }

    /**
     * Builds a presenter directly from concrete dependencies, bypassing the providers; get uses
     * this too.
     */
    public static <V extends PlateView> PlatePresenter<V> newInstance(
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new PlatePresenter<>(dataManager,
                schedulerProvider,
                compositeDisposable);
    }

    @Override
    public PlatePresenter<V> get() {
        // Every call returns a new presenter; whether the dependencies are shared depends on what
        // each provider returns.
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }
}
