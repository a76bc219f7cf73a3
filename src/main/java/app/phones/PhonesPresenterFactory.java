package app.phones;

import app.datasource.DataManager;
import app.rx.SchedulerProvider;
import vb.a_2;

/**
 * Builds a new PhonesPresenter on every get call, so no instance is shared between callers.
 */
public final class PhonesPresenterFactory<V extends PhonesView> implements a_2<PhonesPresenter<V>> {
    private final a_2<DataManager> apiProvider;
    private final a_2<SchedulerProvider> sessionProvider;
    private final a_2<fb.a_2> schedulerProvider;

    public PhonesPresenterFactory(a_2<DataManager> apiProvider,
                                  a_2<SchedulerProvider> sessionProvider,
                                  a_2<fb.a_2> schedulerProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PhonesPresenter<V> get() {
        // Each call pulls a fresh value from all three providers. They are passed in the presenter
        // constructor's order: data manager, scheduler provider, then the fb.a_2 value.
        return createPresenter(apiProvider.get(), sessionProvider.get(), schedulerProvider.get());
    }

    public static <V extends PhonesView> PhonesPresenterFactory<V> create(a_2<DataManager> apiProvider,
                                                                          a_2<SchedulerProvider> sessionProvider,
                                                                          a_2<fb.a_2> schedulerProvider) {
        return new PhonesPresenterFactory<>(apiProvider, sessionProvider, schedulerProvider);
    }

    /**
     * Direct construction without providers. The argument order must match the PhonesPresenter
     * constructor.
     */
    public static <V extends PhonesView> PhonesPresenter<V> createPresenter(DataManager apiProvider, SchedulerProvider sessionProvider, fb.a_2 schedulerProvider) {
        return new PhonesPresenter<>(apiProvider, sessionProvider, schedulerProvider);
    }
}
