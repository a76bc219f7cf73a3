/*
 * Static helpers that write dependencies straight into HomeViewModel fields. injectEventBus sets
 * the CompositeDisposable, injectDataManager sets the DataManager and injectConfig sets the
 * SchedulerProvider. They only assign, so each field stays unset until its method is called.
 */
package app.injection;

import app.datasource.DataManager;

import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

public final class ParkingFragmentInjector {

    public static void injectEventBus(HomeViewModel mView, CompositeDisposable compositeDisposable) {
        mView.compositeDisposable = compositeDisposable;
    }

    public static void injectDataManager(HomeViewModel mView, DataManager dataManager) {
        mView.dataManager = dataManager;
    }

    public static void injectConfig(HomeViewModel mView, SchedulerProvider schedulerProvider) {
        mView.schedulerProvider = schedulerProvider;
    }
}
