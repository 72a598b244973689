/*
 * Exposes a value as an Iterable, with kind choosing the cast and the iterator. Any kind not
 * listed treats the value as a CharSequence, and a value that does not match its kind throws
 * ClassCastException.
 */
package app.iter

import iterators.MappingIterator
import kotlinx.serialization.descriptors.SerialDescriptor
import v8.h

class IterableWrapper(
    private val value: Any,
    private val kind: Int
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> DescriptorElementIterator(value as SerialDescriptor, 1)
        1 -> (value as Array<out Any?>).iterator()
        2 -> (value as IntArray).iterator()
        3 -> (value as LongArray).iterator()
        4 -> (value as FloatArray).iterator()
        5 -> (value as DoubleArray).iterator()
        // The function is invoked anew on each iterator() call.
        6 -> MappingIterator((value as Function0<Iterator<Any?>>).invoke())
        7 -> (value as h).iterator()
        else -> (value as CharSequence).iterator()
    }
}
