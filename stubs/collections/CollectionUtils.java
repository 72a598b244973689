// Stand-in for Kotlin's collection helpers (kotlin.collections CollectionsKt/ArraysKt) under the
// renamed name the code calls; each member hands on to the Kotlin standard library.
package collections;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> asList(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }

    public static <T> int lastIndex(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
