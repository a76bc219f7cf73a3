/*
 * Declares a generic marker type with no members, implemented by LambdaBase.
 */
package kotlin.support

interface FunctionMarker<R>
