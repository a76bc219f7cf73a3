/*
 * Exposes an implementer's underlying Java Class object, in addition to c_2.
 */
package kotlin.support

import fc.c_2

interface ClassContainer : c_2 {
    val javaClass: Class<*>
}
