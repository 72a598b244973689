// Stands in for Guava's ArrayListSupplier under the name the renaming build gave it: makes each
// key's value list with the expected size.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory {
    public final int expectedValuesPerKey;

    public ListFactory(int expectedValuesPerKey) {
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    public List get() {
        return new ArrayList(expectedValuesPerKey);
    }
}
