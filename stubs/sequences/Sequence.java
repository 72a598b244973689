// Stand-in for Kotlin's Sequence under its renamed name.
package sequences;

import java.util.Iterator;

public interface Sequence<T> {
    Iterator<T> iterator();
}
