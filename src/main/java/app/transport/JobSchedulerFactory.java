/*
 * Produces the job scheduler consumed by EventSchedulerFactory. get() resolves the context, event
 * store, config and clock providers on every call and passes them to provideJobScheduler, which
 * builds the scheduler through JobSchedulerModule.createJobScheduler. The config type is the one
 * SchedulerConfigFactory produces.
 */
package app.transport;

import android.content.Context;

import l6.b_2;

import q6.x_2;

import vb.a_2;

public final class JobSchedulerFactory implements b_2<x_2> {
    private final a_2<Context> contextProvider;
    private final a_2<r6.d_2> eventStoreProvider;
    private final a_2<q6.f_2> configProvider;
    private final a_2<t6.a_2> clockProvider;

    public JobSchedulerFactory(
            a_2<Context> contextProvider,
            a_2<r6.d_2> eventStoreProvider,
            a_2<q6.f_2> configProvider,
            a_2<t6.a_2> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public x_2 get() {
        return provideJobScheduler(
                contextProvider.get(),
                eventStoreProvider.get(),
                configProvider.get(),
                clockProvider.get());
    }

    /**
     * Stores the providers only; none are resolved until get() runs.
     */
    public static JobSchedulerFactory create(
            a_2<Context> contextProvider,
            a_2<r6.d_2> eventStoreProvider,
            a_2<q6.f_2> configProvider,
            a_2<t6.a_2> clockProvider) {
        return new JobSchedulerFactory(contextProvider, eventStoreProvider, configProvider, clockProvider);
    }

    public static x_2 provideJobScheduler(
            Context context,
            r6.d_2 eventStore,
            q6.f_2 config,
            t6.a_2 clock) {
        // The created scheduler is passed through l6.d_2.c along with a null-return message before
        // it is returned.
        return l6.d_2.c(
                        JobSchedulerModule.createJobScheduler(context, eventStore, config, clock),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
