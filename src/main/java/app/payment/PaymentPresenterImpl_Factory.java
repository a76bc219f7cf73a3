/*
 * Injection provider that builds a new PaymentPresenterImpl from three providers each time get()
 * is called.
 */
package app.payment;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;

public final class PaymentPresenterImpl_Factory<V extends PaymentView> implements Provider<PaymentPresenterImpl<V>> {
    /**
     * The fields supply, in order, the DataManager, the SchedulerProvider and the
     * CompositeDisposable, the same order in which get() passes them to the presenter constructor.
     */
    private final Provider<DataManager> apiProvider;
    private final Provider<SchedulerProvider> dataProvider;
    private final Provider<CompositeDisposable> schedulersProvider;

    public PaymentPresenterImpl_Factory(Provider<DataManager> apiProvider, Provider<SchedulerProvider> dataProvider, Provider<CompositeDisposable> schedulersProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Only wraps the three providers; nothing is fetched from them until get() runs.
     */
    public static <V extends PaymentView> PaymentPresenterImpl_Factory<V> create(Provider <DataManager> apiProvider, Provider <SchedulerProvider>  dataProvider, Provider<CompositeDisposable> schedulersProvider) {
        return new PaymentPresenterImpl_Factory<>(apiProvider, dataProvider, schedulersProvider);
    }

    /**
     * Builds a presenter directly from ready values without using providers; get() delegates here.
     */
    public static <V extends PaymentView> PaymentPresenterImpl<V> createPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PaymentPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public PaymentPresenterImpl<V> get() {
        // There is no caching: each call asks every provider for a value and constructs a separate
        // presenter instance.
        return createPresenter(apiProvider.get(), dataProvider.get(), schedulersProvider.get());
    }
}
