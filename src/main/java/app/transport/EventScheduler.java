/*
 * Schedules an event asynchronously. send queues work on the executor, which looks up a backend
 * for the event and derives a context from it. Then, under the execution guard, it stores the
 * event and hands it to the job scheduler. The callback receives null on success or the exception
 * on failure.
 */
package app.transport;

import j6.o_2;
import j6.t_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import k6.m_2;

import q6.x_2;

import s6.a_2;

public class EventScheduler implements TransportScheduler {

    private static final Logger logger = Logger.getLogger(t_2.class.getName());
    private final Executor executor;
    private final k6.e_2 backendRegistry;
    private final x_2 jobScheduler;
    private final r6.d_2  eventStore;
    private final a_2 executionGuard;

    public EventScheduler(Executor executor,
                        k6.e_2  backendRegistry,
                        x_2  jobScheduler,
                        r6.d_2  eventStore,
                        a_2 executionGuard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.executionGuard = executionGuard;
    }

    @Override
    public void send(o_2 event,
                     j6.i_2 context,
                     h6.h_2 callback) {
        // Returns at once; the outcome is reported through the callback.
        executor.execute(() -> scheduleEvent(event, callback, context));
    }

    private void scheduleEvent( o_2 event,
            h6.h_2 callback, j6.i_2  context) {
        try {
            m_2  backend = backendRegistry.b(event.b());

            // A null lookup ends the attempt with an IllegalArgumentException naming the key,
            // without touching the store or the job scheduler.
            if (backend == null) {
                String errorMsg = String.format("Transport backend '%s' is not registered", event.b());
                logger.warning(errorMsg);
                callback.a(new IllegalArgumentException(errorMsg));
                return;
            }
            j6.i_2  finalContext = backend.b(context);
            executionGuard.d(
                    () -> {
                        // The store write comes first and scheduling second, both inside the same
                        // guarded block.
                        eventStore.h0(event, finalContext);
                        jobScheduler.b(event, 1);
                        return null;
                    }
            );

            callback.a(null);

        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.a(e);
        }
    }

}
