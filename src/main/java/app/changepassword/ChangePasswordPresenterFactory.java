/*
 * Builds ChangePasswordPresenter instances for injection. The factory keeps three providers, and
 * on each get() it pulls a DataManager, a SchedulerProvider and a CompositeDisposable from them
 * and hands them to createPresenter. create is the static way to build the factory itself, and
 * createPresenter can also be called directly with ready values.
 */
package app.changepassword;

import io.reactivex.disposables.CompositeDisposable;
import app.datasource.DataManager;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory<V extends PasswordFormView> implements Provider<ChangePasswordPresenter<V>> {

    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    /**
     * Supplies the CompositeDisposable in which the presenter stores its subscriptions.
     */
    private final Provider<CompositeDisposable> networkServiceProvider;

    public ChangePasswordPresenterFactory(Provider<DataManager> dataManagerProvider,
                                          Provider<SchedulerProvider> schedulersProvider,
                                          Provider<CompositeDisposable> networkServiceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulersProvider = schedulersProvider;
        this.networkServiceProvider = networkServiceProvider;
    }

    @Override
    public ChangePasswordPresenter<V> get() {
        return createPresenter(dataManagerProvider.get(), schedulersProvider.get(), networkServiceProvider.get());
    }

    public static <V extends PasswordFormView> ChangePasswordPresenterFactory<V> create(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<CompositeDisposable> schedulersCompositeDisposableProvider) {
        return new ChangePasswordPresenterFactory<>(dataManagerProvider, schedulersProvider, schedulersCompositeDisposableProvider);
    }

    public static <V extends PasswordFormView> ChangePasswordPresenter<V> createPresenter(DataManager dataManager,
                                                                                          SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new ChangePasswordPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
