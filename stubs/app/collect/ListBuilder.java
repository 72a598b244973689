// Stand-in for Guava's ImmutableList builder under a renamed name.
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListBuilder {
    private final List<Object> items = new ArrayList<>();

    /**
     * Accepts null, unlike Guava's builder, which throws NullPointerException.
     */
    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public Built build() {
        return new Built(Collections.unmodifiableList(new ArrayList<>(items)));
    }

    public static class Built {
        public final List<Object> items;

        public Built(List<Object> items) {
            this.items = items;
        }

        public ListCursor listIterator(int index) {
            return new ListCursor(items.listIterator(index));
        }
    }
}
