/*
 * Written in place of DefaultRandom during serialization; readResolve turns it back into
 * AbstractRandom.DEFAULT.
 */
package util.random;

import java.io.Serializable;

public final class SerializedSingleton implements Serializable {
    public static final SerializedSingleton INSTANCE = new SerializedSingleton();

    private final Object readResolve() {
        return AbstractRandom.DEFAULT;
    }
}
