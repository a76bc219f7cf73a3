/*
 * Injection provider that returns a new HelpPresenterImpl on each get() call, built from the
 * current values of three providers.
 */
package app.support;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;

public final class HelpPresenterImpl_Factory<V extends HelpView> implements Provider<HelpPresenterImpl<V>> {
    /**
     * These fields supply, in order, the DataManager, the SchedulerProvider and the
     * CompositeDisposable, matching the order of the presenter constructor's arguments.
     */
    private final Provider<DataManager> apiProvider;
    private final Provider<SchedulerProvider> dataProvider;
    private final Provider<CompositeDisposable> schedulersProvider;

    public HelpPresenterImpl_Factory(Provider<DataManager> apiProvider, Provider<SchedulerProvider> dataProvider, Provider<CompositeDisposable> schedulersProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Only wraps the providers; none is read until get().
     */
    public static <V extends HelpView> HelpPresenterImpl_Factory<V> create(Provider <DataManager> apiProvider, Provider <SchedulerProvider>  dataProvider, Provider<CompositeDisposable> schedulersProvider) {
        return new HelpPresenterImpl_Factory<>(apiProvider, dataProvider, schedulersProvider);
    }

    /**
     * Constructs a presenter straight from supplied values; get() routes through it.
     */
    public static <V extends HelpView> HelpPresenterImpl<V> createPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new HelpPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public HelpPresenterImpl<V> get() {
        // Each call reads every provider again and builds a separate presenter.
        return createPresenter(apiProvider.get(), dataProvider.get(), schedulersProvider.get());
    }
}
