/*
 * Random source with no state of its own: each overridden method forwards to
 * AbstractRandom.IMPLEMENTATION, which is chosen once by SDK version when the class loads.
 * Serialization writes SerializedSingleton in its place, and that object resolves back to
 * AbstractRandom.DEFAULT.
 */
package util.random;

import java.io.Serializable;

public final class DefaultRandom extends AbstractRandom implements Serializable {

    private final Object writeReplace() {
        return SerializedSingleton.INSTANCE;
    }

    @Override
    public final int next(int bitCount) {
        return AbstractRandom.IMPLEMENTATION.next(bitCount);
    }

    @Override
    public final int nextInt() {
        return AbstractRandom.IMPLEMENTATION.nextInt();
    }

    @Override
    public final int nextInt(int from, int until) {
        return AbstractRandom.IMPLEMENTATION.nextInt(from, until);
    }

    @Override
    public final long nextLong() {
        return AbstractRandom.IMPLEMENTATION.nextLong();
    }

    @Override
    public final long nextLong(long until) {
        throw null;
    }

    @Override
    public final long nextLong(long from, long until) {
        return AbstractRandom.IMPLEMENTATION.nextLong(from, until);
    }
}
