/*
 * Builds reset-password presenters from three injected providers. Either get() pulls from the
 * providers on each call, or createPresenter is called directly with ready-made values.
 */
package app.password.reset;

import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;
import app.rx.SchedulerProvider;
import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory<V extends ForgotPasswordView> implements Provider<ForgotPasswordPresenterImpl<V>> {
    /**
     * Supplies the DataManager that becomes the presenter's data source.
     */
    private final Provider<DataManager> apiProvider;
    /**
     * Despite its name, this supplies the SchedulerProvider, and its value is passed second to the
     * presenter.
     */
    private final Provider<SchedulerProvider> sessionProvider;
    /**
     * Despite its name, this supplies the CompositeDisposable, and its value is passed third to
     * the presenter.
     */
    private final Provider<CompositeDisposable> schedulerProvider;

    public ForgotPasswordPresenterFactory(Provider<DataManager> apiProvider,
                                          Provider<SchedulerProvider> sessionProvider,
                                          Provider<CompositeDisposable> schedulerProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ForgotPasswordPresenterImpl<V> get() {
        // Each call pulls a fresh value from all three providers. They are passed in the
        // constructor's order: data manager, scheduler provider, then the CompositeDisposable value.
        return createPresenter(apiProvider.get(), sessionProvider.get(), schedulerProvider.get());
    }

    /**
     * Static shortcut for the constructor, taking the same three providers in the same order.
     */
    public static <V extends ForgotPasswordView> ForgotPasswordPresenterFactory<V> create(Provider<DataManager> apiProvider,
                                                                                          Provider<SchedulerProvider> sessionProvider,
                                                                                          Provider<CompositeDisposable> schedulerProvider) {
        return new ForgotPasswordPresenterFactory<>(apiProvider, sessionProvider, schedulerProvider);
    }

    /**
     * Builds the presenter from already resolved values without touching any provider; get()
     * delegates here, so both paths produce identically wired presenters.
     */
    public static <V extends ForgotPasswordView> ForgotPasswordPresenterImpl<V> createPresenter(DataManager apiProvider, SchedulerProvider sessionProvider, CompositeDisposable schedulerProvider) {
        return new ForgotPasswordPresenterImpl<>(apiProvider, sessionProvider, schedulerProvider);
    }
}
