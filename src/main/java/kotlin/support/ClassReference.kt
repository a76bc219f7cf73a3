/*
 * Wraps a Java class as a ClassContainer. Equality and hashing use only that class, so two
 * references that differ only in moduleName are equal.
 */
package kotlin.support

class ClassReference(private val jClass: Class<*>, private val moduleName: String) : ClassContainer {

    override val javaClass: Class<*>
        get() = jClass

    override fun equals(obj: Any?): Boolean {
        return obj is ClassReference && javaClass == obj.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "$javaClass (Kotlin reflection is not available)"
    }
}
