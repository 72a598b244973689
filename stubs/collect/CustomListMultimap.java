// Stands in for Guava's Multimaps.CustomListMultimap under the name the renaming build gave it: a
// key map whose value lists the factory makes.
package collect;

import java.util.Map;

public final class CustomListMultimap {
    public final Map map;
    public ListFactory factory;

    public CustomListMultimap(Map map) {
        this.map = map;
    }
}
