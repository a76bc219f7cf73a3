/*
 * Reads the processor count and system properties, turning a SecurityException into null.
 */
package system.config

internal val processorCount: Int = Runtime.getRuntime().availableProcessors()

internal fun getProperty(propertyName: String): String? = try {
    System.getProperty(propertyName)
} catch (e: SecurityException) {
    null
}
