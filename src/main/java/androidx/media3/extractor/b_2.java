/*
 * Two static helpers that never read their extractor: a returns the shared ListConstants.DEFAULT
 * list, and b returns the extractor it was given.
 */
package androidx.media3.extractor;

import collections.ActionRunnable;
import collections.ListConstants;
import collections.Sentinel;

import java.util.List;

public abstract class b_2 {
    public static List a(Extractor extractor) {
        Sentinel sentinel = ActionRunnable.SENTINEL;
        return ListConstants.DEFAULT;
    }

    public static Extractor b(Extractor extractor) {
        return extractor;
    }
}
