/*
 * Copies a collection into an array, going by what the iterator yields rather than by the reported
 * size. It presizes the array from size, grows it by half if more elements arrive and trims it if
 * fewer arrive. toArray returns a new Object array, or one shared empty array; toArrayWithTarget
 * fills the caller's array when it is large enough, otherwise an array of the same component type.
 */
package kotlin.support

import java.util.Arrays

object CollectionToArray {

    private val EMPTY_ARRAY = emptyArray<Any?>()

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any>(size)
        var actualSize = 0

        while (true) {
            result[actualSize++] = iterator.next()
            if (actualSize >= result.size) {
                if (!iterator.hasNext()) return result

                // grow by half; on overflow clamp to the largest array size, fail when already there
                var newSize = (actualSize * 3 + 1) ushr 1
                // With 4 slots filled, newSize is 13 ushr 1 = 6; it falls to or below actualSize
                // only when actualSize * 3 overflows.
                if (newSize <= actualSize) {
                    if (actualSize >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // The iterator ran out before the reported size, e.g. size 5 but only 3 elements,
                // so a 3-element copy is returned.
                return Arrays.copyOf(result, actualSize)
            }
        }
    }

    @JvmStatic
    fun <T> toArrayWithTarget(collection: Collection<*>, array: Array<T>): Array<T> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) {
                // An empty collection writes null into slot 0 of a non-empty target, marking where
                // the elements end.
                array[0] = null as T
            }
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null as T
            }
            return array
        }

        var result = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T>
        }

        var actualSize = 0

        while (true) {
            result[actualSize++] = iterator.next() as T
            if (actualSize >= result.size) {
                if (!iterator.hasNext()) return result

                // grow by half; on overflow clamp to the largest array size, fail when already there
                var newSize = (actualSize * 3 + 1) ushr 1
                if (newSize <= actualSize) {
                    if (actualSize >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newSize) as Array<T>
            } else if (!iterator.hasNext()) {
                // When the elements fit in the caller's array, the slot after the last element is
                // nulled, e.g. 2 elements in a 5-slot array null index 2; an array that was grown
                // or allocated here is trimmed instead.
                if (result === array) {
                    array[actualSize] = null as T
                    return array
                }

                return Arrays.copyOf(result, actualSize)
            }
        }
    }

}
