package app.di

import app.scheduler.AppSchedulerProvider
import app.scheduler.SchedulerProvider

/**
 * Each call builds a new instance, so callers never share the objects it returns.
 */
class ServiceFactory {
    fun createStore(): SchedulerProvider = AppSchedulerProvider()
    fun createAuthService(): fb.a_2 = fb.a_2()
}
