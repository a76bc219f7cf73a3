/*
 * Abstracts the two schedulers used for background work and result delivery.
 */
package app.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
