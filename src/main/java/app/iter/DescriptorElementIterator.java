/*
 * Walks positions 0 upward over a SerialDescriptor by counting index down from descriptor.e() to
 * zero. Kind 0 yields descriptor.d at each position, and every other kind yields descriptor.f. The
 * constructor sets up all kinds the same way, and remove always throws because the view is
 * read-only.
 */
package app.iter;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorElementIterator implements Iterator, markers.MappedMarker
{
    public int index;

    public final SerialDescriptor descriptor;

    public final int kind;

    public DescriptorElementIterator
            (
                    final SerialDescriptor descriptor,
                    final int kind
            ) {
        this.kind = kind;
        switch (kind)
        {
            case 0:
            case 1:
                this.descriptor = descriptor;
                // Every kind starts index at e(), so the number of steps is fixed by the e() value
                // read at construction.
                index =

                        ( (
                                descriptor.e())
                );
                break;
            default:
                this.descriptor = descriptor;
                index =
                        ( (descriptor.e()));
        }

    }

    @Override
    public final boolean hasNext()
    {
        boolean result;

        switch (kind)
        {
            case 0:
                result = (
                        (int) index
                ) > 0;break;
            default:
                result = (index ) > 0;
        }

        return result;
    }

    @Override
    public final Object next() {
        Object result;
        switch (kind) {
            case 0:
                // The position is e() minus index before the decrement: with e() = 3 the calls use
                // 0, 1 and 2, after which index is 0 and hasNext returns false.
                result = descriptor.d(descriptor.e() - (index--));break;
            default:
                result = descriptor.f(descriptor.e() - (index--));

        }

        return result;
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
            default:
                throw new UnsupportedOperationException(
                        "Operation is not supported for read-only collection"
                );
        }
    }
}
