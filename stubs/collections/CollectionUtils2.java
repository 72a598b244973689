// Stands in for the Kotlin standard library's Iterable.take under the name the renaming build gave
// it; hands on to kotlin.collections.
package collections;

import java.util.List;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static List takeFirst(Iterable iterable, int count) {
        return kotlin.collections.CollectionsKt.take(iterable, count);
    }
}
