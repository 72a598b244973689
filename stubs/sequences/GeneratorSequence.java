// Stand-in for Kotlin's constrainOnce() sequence under its renamed name: the wrapped sequence may be iterated once.
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class GeneratorSequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> source;

    public GeneratorSequence(Sequence<T> source) {
        this.source = new AtomicReference<>(source);
    }

    @Override
    public Iterator<T> iterator() {
        Sequence<T> sequence = source.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
