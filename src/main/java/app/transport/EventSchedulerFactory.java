/*
 * Builds EventScheduler instances from five providers. get() calls get() on every provider each
 * time and passes the values to newInstance, so every call constructs a new EventScheduler. create
 * wraps the providers without resolving them. newInstance skips the providers and constructs from
 * values the caller already has. The jobScheduler type matches what JobSchedulerFactory produces.
 */
package app.transport;

import java.util.concurrent.Executor;

import l6.b_2;

import q6.x_2;

import vb.a_2;

public final class EventSchedulerFactory implements b_2<EventScheduler> {
    /**
     * Providers are held unresolved; nothing is fetched until get() runs.
     */
    private final a_2<Executor> executorProvider;
    private final a_2<k6.e_2> backendRegistryProvider;
    private final a_2<x_2> jobSchedulerProvider;
    private final a_2<r6.d_2> eventStoreProvider;
    private final a_2<s6.a_2> executionGuardProvider;

    public EventSchedulerFactory(
            a_2<Executor> executorProvider,
            a_2<k6.e_2> backendRegistryProvider,
            a_2<x_2> jobSchedulerProvider,
            a_2<r6.d_2> eventStoreProvider,
            a_2<s6.a_2> executionGuardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.executionGuardProvider = executionGuardProvider;
    }

    @Override
    public EventScheduler get() {
        // Argument order must match the EventScheduler constructor: executor, backend registry,
        // job scheduler, event store, execution guard.
        return newInstance(
                executorProvider.get(),
                backendRegistryProvider.get(),
                jobSchedulerProvider.get(),
                eventStoreProvider.get(),
                executionGuardProvider.get());
    }

    public static EventSchedulerFactory create(
            a_2<Executor> executorProvider,
            a_2<k6.e_2> backendRegistryProvider,
            a_2<x_2> jobSchedulerProvider,
            a_2<r6.d_2> eventStoreProvider,
            a_2<s6.a_2> executionGuardProvider) {
        return new EventSchedulerFactory(
                executorProvider,
                backendRegistryProvider,
                jobSchedulerProvider,
                eventStoreProvider,
                executionGuardProvider);
    }

    /**
     * Direct construction path for callers that already hold the dependencies.
     */
    public static EventScheduler newInstance(
            Executor executor,
            k6.e_2 backendRegistry,
            x_2 jobScheduler,
            r6.d_2 eventStore,
            s6.a_2 executionGuard) {
        return new EventScheduler(
                executor, backendRegistry, jobScheduler, eventStore, executionGuard);
    }
}
