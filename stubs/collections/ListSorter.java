// Stands in for the Kotlin standard library's list sort (MutableList.sortWith) under the name the
// renaming build gave it; hands on to kotlin.collections.
package collections;

import java.util.Comparator;
import java.util.List;

public final class ListSorter {
    private ListSorter() {
    }

    public static void sort(List list, Comparator comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
