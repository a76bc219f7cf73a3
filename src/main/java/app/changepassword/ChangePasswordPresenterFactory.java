package app.changepassword;

import app.datasource.DataManager;

import app.scheduler.SchedulerProvider;

import vb.a_2;

public final class ChangePasswordPresenterFactory<V extends PasswordFormView> implements a_2<ChangePasswordPresenter<V>> {

    private final a_2<DataManager> dataManagerProvider;
    private final a_2<SchedulerProvider> schedulersProvider;
    private final a_2<fb.a_2> networkServiceProvider;

    public ChangePasswordPresenterFactory(a_2<DataManager> dataManagerProvider,
                                          a_2<SchedulerProvider> schedulersProvider,
                                          a_2<fb.a_2> networkServiceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulersProvider = schedulersProvider;
        this.networkServiceProvider = networkServiceProvider;
    }

    @Override
    public ChangePasswordPresenter<V> get() {
        return createPresenter(dataManagerProvider.get(), schedulersProvider.get(), networkServiceProvider.get());
    }

    public static <V extends PasswordFormView> ChangePasswordPresenterFactory<V> create(
            a_2<DataManager> dataManagerProvider,
            a_2<SchedulerProvider> schedulersProvider,
            a_2<fb.a_2> schedulersCompositeDisposableProvider) {
        return new ChangePasswordPresenterFactory<>(dataManagerProvider, schedulersProvider, schedulersCompositeDisposableProvider);
    }

    public static <V extends PasswordFormView> ChangePasswordPresenter<V> createPresenter(DataManager dataManager,
                                                                                          SchedulerProvider schedulerProvider, fb.a_2 compositeDisposable) {
        return new ChangePasswordPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
