// Stands in for Guava's MultimapBuilder.MultimapBuilderWithKeys under the name the renaming build
// gave it: makes the key map of a multimap; validateAndMixIn is Guava's checkNonnegative.
package collect;

import java.util.Map;

public abstract class ThreadPool {
    public abstract Map createMap();

    public static int validateAndMixIn(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
