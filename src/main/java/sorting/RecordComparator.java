/*
 * Compares two works by createdAt with the arguments swapped, so a larger timestamp sorts earlier;
 * kind does not affect the order.
 */
package sorting;

import com.ixtafen.colorbynumber.Work;
import java.util.Comparator;

/** Orders works newest first by creation time. */
public final class RecordComparator implements Comparator<Work> {
    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Work o1, Work o2) {
        return Long.compare(o2.realmGet$createdAt(), o1.realmGet$createdAt());
    }
}
