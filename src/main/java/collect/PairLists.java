package collect;

import android.util.Pair;

import java.util.List;

/** R8-outlined helper: adds the pair (first, second) to list. */
public final class PairLists {
    private PairLists() {
    }

    @SuppressWarnings("unchecked")
    public static void addPair(Object first, Object second, List list) {
        list.add(new Pair<>(first, second));
    }
}
