package app.support;

import app.datasource.DataManager;
import rx.SchedulerProvider;

/**
 * Each get() builds a new presenter from the three providers. No instance is reused.
 */
public final class ForgotPasswordPresenterImpl_Factory<V extends ForgotPasswordView> implements vb.a_2 {
    private final vb.a_2<DataManager> apiProvider;
    private final vb.a_2<SchedulerProvider> dataProvider;
    private final vb.a_2<fb.a_2> schedulersProvider;

    public ForgotPasswordPresenterImpl_Factory(vb.a_2<DataManager> apiProvider, vb.a_2<SchedulerProvider> dataProvider, vb.a_2<fb.a_2> schedulersProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static <V extends ForgotPasswordView> ForgotPasswordPresenterImpl_Factory<V> create(vb.a_2 <DataManager> apiProvider, vb.a_2 <SchedulerProvider>  dataProvider, vb.a_2<fb.a_2> schedulersProvider) {
        return new ForgotPasswordPresenterImpl_Factory<>(apiProvider, dataProvider, schedulersProvider);
    }

    /**
     * Builds a presenter directly from dependencies the caller already holds, without going
     * through the providers.
     */
    public static <V extends ForgotPasswordView> ForgotPasswordPresenterImpl<V> createPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, fb.a_2 compositeDisposable) {
        return new ForgotPasswordPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ForgotPasswordPresenterImpl<V> get() {
        return createPresenter(apiProvider.get(), dataProvider.get(), schedulersProvider.get());
    }
}
