package coroutines.internal

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Cancels the [Job] of this context, if there is one, with an optional cancellation [cause].
 */
public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    // A context without a Job is left unchanged, and nothing is thrown.
    this[Job]?.cancel(cause)
}
