/*
 * Provider that creates PaymentPresenter instances for dependency injection. create wraps three
 * providers, and get pulls a DataManager, SchedulerProvider and CompositeDisposable from them and
 * builds the presenter through newInstance.
 */
package app.payment.web;

import app.datasource.DataManager;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import app.rx.SchedulerProvider;

public final class PaymentPresenterFactory<V extends PaymentWebView> implements Provider<PaymentPresenter<V>> {

    /**
     * The names differ from the types held: serviceProvider supplies the DataManager,
     * configProvider the SchedulerProvider and utilsProvider the CompositeDisposable.
     */
    private final Provider<DataManager> serviceProvider;
    private final Provider<SchedulerProvider> configProvider;
    private final Provider<CompositeDisposable> utilsProvider;

    public PaymentPresenterFactory(Provider<DataManager> serviceProvider, Provider<SchedulerProvider> configProvider, Provider<CompositeDisposable> utilsProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.utilsProvider = utilsProvider;
    }



    public static <V extends PaymentWebView> PaymentPresenterFactory<V> create(Provider<DataManager> serviceProvider, Provider<SchedulerProvider> configProvider, Provider<CompositeDisposable> utilsProvider) {
        return new PaymentPresenterFactory<V>(serviceProvider, configProvider, utilsProvider);
    }


    /**
     * Builds a presenter directly from dependencies already at hand, without going through the
     * providers.
     */
    public static <V extends PaymentWebView> PaymentPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PaymentPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public PaymentPresenter<V> get() {
        // Creates a new presenter on every call; whether its dependencies are shared depends on
        // the providers.
        return newInstance(serviceProvider.get(), configProvider.get(), utilsProvider.get());
    }
}
