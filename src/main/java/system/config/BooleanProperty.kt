/*
 * Parses a system property as a boolean; defaultValue applies only when the property is unset or
 * unreadable.
 */
package system.config

internal fun getBooleanProperty(propertyName: String, defaultValue: Boolean): Boolean = getProperty(propertyName)?.toBoolean() ?: defaultValue
