package app.password.reset;

import app.datasource.DataManager;
import app.rx.SchedulerProvider;
import vb.a_2;

/**
 * Builds a new ForgotPasswordPresenterImpl on every get call, so no instance is shared.
 */
public final class ForgotPasswordPresenterFactory<V extends ForgotPasswordView> implements a_2<ForgotPasswordPresenterImpl<V>> {
    private final a_2<DataManager> apiProvider;
    private final a_2<SchedulerProvider> sessionProvider;
    private final a_2<fb.a_2> schedulerProvider;

    public ForgotPasswordPresenterFactory(a_2<DataManager> apiProvider,
                                          a_2<SchedulerProvider> sessionProvider,
                                          a_2<fb.a_2> schedulerProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ForgotPasswordPresenterImpl<V> get() {
        // Each call pulls a fresh value from all three providers. They are passed in the
        // constructor's order: data manager, scheduler provider, then the fb.a_2 value.
        return createPresenter(apiProvider.get(), sessionProvider.get(), schedulerProvider.get());
    }

    public static <V extends ForgotPasswordView> ForgotPasswordPresenterFactory<V> create(a_2<DataManager> apiProvider,
                                                                                          a_2<SchedulerProvider> sessionProvider,
                                                                                          a_2<fb.a_2> schedulerProvider) {
        return new ForgotPasswordPresenterFactory<>(apiProvider, sessionProvider, schedulerProvider);
    }

    /**
     * Direct construction without providers. The argument order must match the presenter
     * constructor.
     */
    public static <V extends ForgotPasswordView> ForgotPasswordPresenterImpl<V> createPresenter(DataManager apiProvider, SchedulerProvider sessionProvider, fb.a_2 schedulerProvider) {
        return new ForgotPasswordPresenterImpl<>(apiProvider, sessionProvider, schedulerProvider);
    }
}
