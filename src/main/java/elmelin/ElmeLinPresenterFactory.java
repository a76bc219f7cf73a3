package elmelin;

import app.datasource.DataManager;

import scheduling.SchedulerProvider;

/**
 * Each get() builds a new ElmeLinPresenter from whatever its three providers return at that
 * moment. No instance is kept.
 */
public final class ElmeLinPresenterFactory<V extends ElmeLinMvpView> implements vb.a_2 {
    private final vb.a_2<DataManager> dataManagerProvider;
    private final vb.a_2<SchedulerProvider> schedulerProvider;
    private final vb.a_2<fb.a_2> compositeDisposableProvider;

    public ElmeLinPresenterFactory(vb.a_2<DataManager> provider,
				     vb.a_2<SchedulerProvider> provider2,
				     vb.a_2<fb.a_2> provider3) {
	this.dataManagerProvider = provider;
	this.schedulerProvider = provider2;
	this.compositeDisposableProvider = provider3;
    }

    public static <V extends ElmeLinMvpView> ElmeLinPresenterFactory<V> create(vb.a_2<DataManager> provider,
										   vb.a_2<SchedulerProvider> provider2,
										   vb.a_2<fb.a_2> provider3) {
	return new ElmeLinPresenterFactory<>(provider, provider2, provider3);
    }

    /**
     * This constructs a presenter directly from the given dependencies, bypassing the providers.
     * get() delegates here.
     */
    public static <V extends ElmeLinMvpView> ElmeLinPresenter<V> provideInstance(DataManager dataManager,
										     SchedulerProvider schedulerProvider,
										     fb.a_2 compositeDisposable) {
	return new ElmeLinPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ElmeLinPresenter<V> get() {
	return provideInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }
}
