// Stand-in for Cloud Firestore's immutable sorted set under a renamed name: insert returns a new
// set with the element added (in insertion order here).
package collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class OrderedSet extends AbstractSet {
    private final LinkedHashSet elements;

    public OrderedSet() {
        this(new LinkedHashSet());
    }

    private OrderedSet(LinkedHashSet elements) {
        this.elements = elements;
    }

    public OrderedSet insert(Object element) {
        LinkedHashSet copy = new LinkedHashSet(elements);
        copy.add(element);
        return new OrderedSet(copy);
    }

    @Override
    public Iterator iterator() {
        return java.util.Collections.unmodifiableSet(elements).iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
