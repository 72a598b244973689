// Stand-in for Guava's UnmodifiableListIterator under a renamed name.
package app.collect;

import java.util.ListIterator;

public class ListCursor {
    private final ListIterator<Object> iterator;

    public ListCursor(ListIterator<Object> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
