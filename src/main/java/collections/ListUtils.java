package collections;

import android.util.Pair;

import java.util.List;

/**
 * List helpers of the profile screens.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Appends the (key, value) pair, e.g. a social network name and its link. */
    public static void addEntry(Object key, Object value, List list) {
        list.add(new Pair(key, value));
    }
}
