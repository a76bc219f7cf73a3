/*
 * Injection provider that constructs a fresh ForgotPasswordPresenterImpl on every get() call from
 * the current values of its three providers.
 */
package app.support;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;

public final class ForgotPasswordPresenterImpl_Factory<V extends ForgotPasswordView> implements Provider<ForgotPasswordPresenterImpl<V>> {
    /**
     * These fields supply, in order, the DataManager, the SchedulerProvider and the
     * CompositeDisposable, which is the order of the presenter constructor's parameters.
     */
    private final Provider<DataManager> apiProvider;
    private final Provider<SchedulerProvider> dataProvider;
    private final Provider<CompositeDisposable> schedulersProvider;

    public ForgotPasswordPresenterImpl_Factory(Provider<DataManager> apiProvider, Provider<SchedulerProvider> dataProvider, Provider<CompositeDisposable> schedulersProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Static entry point that stores the providers without reading them.
     */
    public static <V extends ForgotPasswordView> ForgotPasswordPresenterImpl_Factory<V> create(Provider <DataManager> apiProvider, Provider <SchedulerProvider>  dataProvider, Provider<CompositeDisposable> schedulersProvider) {
        return new ForgotPasswordPresenterImpl_Factory<>(apiProvider, dataProvider, schedulersProvider);
    }

    /**
     * Builds a presenter from values the caller already holds, bypassing the providers; get()
     * calls it.
     */
    public static <V extends ForgotPasswordView> ForgotPasswordPresenterImpl<V> createPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new ForgotPasswordPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ForgotPasswordPresenterImpl<V> get() {
        // Nothing is cached, so each call reads all three providers again and returns a new
        // presenter.
        return createPresenter(apiProvider.get(), dataProvider.get(), schedulersProvider.get());
    }
}
