package coroutines.internal

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A cancellable job, stored as an element of a coroutine context.
 */
public interface Job : CoroutineContext.Element {

    /**
     * Cancels the job with an optional [cause] denoting the reason for cancellation.
     */
    public fun cancel(cause: CancellationException? = null)

    /**
     * Key for [Job] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<Job> {
        // Only references the key of CoroutineExceptionHandler
        init { CoroutineExceptionHandler.Key }
    }
}
