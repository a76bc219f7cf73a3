package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds this subscription to the given bag, so clearing or disposing the bag ends it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}

/**
 * Subscribes on the provider's io scheduler and delivers on its ui scheduler.
 */
fun <T> Observable<T>.applySchedulers(schedulerProvider: SchedulerProvider): Observable<T> =
        subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
