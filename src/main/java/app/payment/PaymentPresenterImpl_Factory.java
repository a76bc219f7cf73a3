package app.payment;

import app.datasource.DataManager;
import rx.SchedulerProvider;

/**
 * Each get() builds a new presenter, reading all three providers every time. Nothing is cached.
 */
public final class PaymentPresenterImpl_Factory<V extends PaymentView> implements vb.a_2 {
    private final vb.a_2<DataManager> apiProvider;
    private final vb.a_2<SchedulerProvider> dataProvider;
    private final vb.a_2<fb.a_2> schedulersProvider;

    public PaymentPresenterImpl_Factory(vb.a_2<DataManager> apiProvider, vb.a_2<SchedulerProvider> dataProvider, vb.a_2<fb.a_2> schedulersProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static <V extends PaymentView> PaymentPresenterImpl_Factory<V> create(vb.a_2 <DataManager> apiProvider, vb.a_2 <SchedulerProvider>  dataProvider, vb.a_2<fb.a_2> schedulersProvider) {
        return new PaymentPresenterImpl_Factory<>(apiProvider, dataProvider, schedulersProvider);
    }

    /**
     * Builds a presenter straight from dependencies the caller already holds, without going
     * through the providers.
     */
    public static <V extends PaymentView> PaymentPresenterImpl<V> createPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, fb.a_2 compositeDisposable) {
        return new PaymentPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public PaymentPresenterImpl<V> get() {
        return createPresenter(apiProvider.get(), dataProvider.get(), schedulersProvider.get());
    }
}
