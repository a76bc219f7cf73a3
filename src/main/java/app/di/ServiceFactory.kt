/*
 * Builds new scheduler-provider and disposable-container instances; each call returns a fresh
 * object, and nothing is cached.
 */
package app.di

import app.rx.AppSchedulerProvider
import app.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ServiceFactory {
    fun provideSchedulerProvider(): SchedulerProvider = AppSchedulerProvider()
    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}
