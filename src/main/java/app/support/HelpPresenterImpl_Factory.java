package app.support;

import app.datasource.DataManager;
import rx.SchedulerProvider;

/**
 * Each get() returns a new presenter built from the current provider values. Nothing is cached
 * between calls.
 */
public final class HelpPresenterImpl_Factory<V extends HelpView> implements vb.a_2 {
    private final vb.a_2<DataManager> apiProvider;
    private final vb.a_2<SchedulerProvider> dataProvider;
    private final vb.a_2<fb.a_2> schedulersProvider;

    public HelpPresenterImpl_Factory(vb.a_2<DataManager> apiProvider, vb.a_2<SchedulerProvider> dataProvider, vb.a_2<fb.a_2> schedulersProvider) {
        this.apiProvider = apiProvider;
        this.dataProvider = dataProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static <V extends HelpView> HelpPresenterImpl_Factory<V> create(vb.a_2 <DataManager> apiProvider, vb.a_2 <SchedulerProvider>  dataProvider, vb.a_2<fb.a_2> schedulersProvider) {
        return new HelpPresenterImpl_Factory<>(apiProvider, dataProvider, schedulersProvider);
    }

    /**
     * Builds a presenter directly for callers that already hold the dependencies.
     */
    public static <V extends HelpView> HelpPresenterImpl<V> createPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, fb.a_2 compositeDisposable) {
        return new HelpPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public HelpPresenterImpl<V> get() {
        return createPresenter(apiProvider.get(), dataProvider.get(), schedulersProvider.get());
    }
}
