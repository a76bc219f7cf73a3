/*
 * Supplies ElmeLinPresenter instances to dependency injection through the javax.inject Provider
 * interface, passing each of the three dependencies straight into the presenter's constructor.
 */
package elmelin;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;

import app.rx.SchedulerProvider;

/**
 * Each get() builds a new ElmeLinPresenter from whatever its three providers return at that
 * moment. No instance is kept.
 */
public final class ElmeLinPresenterFactory<V extends ElmeLinMvpView> implements Provider<ElmeLinPresenter<V>> {
    /**
     * Each provider is asked afresh on every get(), so whether presenters share a DataManager,
     * scheduler or disposable container depends on what these return.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public ElmeLinPresenterFactory(Provider<DataManager> provider,
				     Provider<SchedulerProvider> provider2,
				     Provider<CompositeDisposable> provider3) {
	this.dataManagerProvider = provider;
	this.schedulerProvider = provider2;
	this.compositeDisposableProvider = provider3;
    }

    /**
     * Static entry point equivalent to the constructor, with the view type inferred at the call
     * site.
     */
    public static <V extends ElmeLinMvpView> ElmeLinPresenterFactory<V> create(Provider<DataManager> provider,
										   Provider<SchedulerProvider> provider2,
										   Provider<CompositeDisposable> provider3) {
	return new ElmeLinPresenterFactory<>(provider, provider2, provider3);
    }

    /**
     * Builds a presenter straight from ready dependencies, bypassing the providers; get()
     * delegates here.
     */
    public static <V extends ElmeLinMvpView> ElmeLinPresenter<V> provideInstance(DataManager dataManager,
										     SchedulerProvider schedulerProvider,
										     CompositeDisposable compositeDisposable) {
	return new ElmeLinPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ElmeLinPresenter<V> get() {
	return provideInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }
}
