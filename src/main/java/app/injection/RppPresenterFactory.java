/*
 * Builds SessionPresenterImpl instances for injection in the same shape as the change-password
 * factory. It holds three providers, and get() takes one value from each and passes them to
 * newInstance, which calls the constructor. create builds the factory from providers, while
 * newInstance serves callers that already hold the values.
 */
package app.injection;

import app.datasource.DataManager;

import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import rpp.RppView;
import rpp.SessionPresenterImpl;

import javax.inject.Provider;

public final class RppPresenterFactory<V extends RppView> implements Provider<SessionPresenterImpl<V>> {

    private final Provider<DataManager> dataManagerProvider;
    /**
     * Supplies the SchedulerProvider, which becomes the presenter's second constructor argument.
     */
    private final Provider<SchedulerProvider> configProvider;
    /**
     * Supplies the CompositeDisposable, which becomes the third constructor argument.
     */
    private final Provider<CompositeDisposable> networkProvider;

    public RppPresenterFactory(Provider<DataManager> dataManagerProvider,
                               Provider<SchedulerProvider> configProvider,
                               Provider<CompositeDisposable> networkProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public SessionPresenterImpl<V> get() {
        return newInstance(dataManagerProvider.get(), configProvider.get(), networkProvider.get());
    }

    public static <V extends RppView> RppPresenterFactory<V> create(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> configProvider,
            Provider<CompositeDisposable> networkProvider) {
        return new RppPresenterFactory<>(dataManagerProvider, configProvider, networkProvider);
    }

    public static <V extends RppView> SessionPresenterImpl<V> newInstance(DataManager dataManager,
                                                                     SchedulerProvider configProvider,
                                                                     CompositeDisposable compositeDisposable) {
        return new SessionPresenterImpl<>(dataManager, configProvider, compositeDisposable);
    }
}
