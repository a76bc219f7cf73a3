/*
 * Reads the coroutine debug switches from system properties once, when the object is first used.
 * The debug property accepts on, off or auto, and any other value throws during initialization;
 * auto counts as off. Stack trace recovery is on only when debug is on and its own property is
 * unset or true.
 */
package coroutines.internal

import system.config.getBooleanProperty
import system.config.getProperty
import java.util.concurrent.atomic.AtomicLong

object CoroutineDebug {

    private const val DEBUG_PROPERTY_NAME = "kotlinx.coroutines.debug"
    private const val DEBUG_PROPERTY_VALUE_ON = "on"
    private const val DEBUG_PROPERTY_VALUE_OFF = "off"
    private const val DEBUG_PROPERTY_VALUE_AUTO = "auto"
    private const val RECOVER_STACK_TRACES = "kotlinx.coroutines.stacktrace.recovery"

    val isDebugEnabled: Boolean get() = _isDebugEnabled

    // Read once; an empty value counts as enabled
    private val _isDebugEnabled: Boolean =
        when (val value = getProperty(DEBUG_PROPERTY_NAME)) {
            null -> false
            "", DEBUG_PROPERTY_VALUE_ON -> true
            DEBUG_PROPERTY_VALUE_OFF, DEBUG_PROPERTY_VALUE_AUTO -> false
            else -> error("System property '$DEBUG_PROPERTY_NAME' has unrecognized value '$value'")
        }

    private val stackTraceRecovery: Boolean = _isDebugEnabled && getBooleanProperty(RECOVER_STACK_TRACES, true)
    private val sequenceNumber: AtomicLong = AtomicLong(0)
}
