// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Compound write: overwrites by path.
package J4;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    public static final b_2 c_3 = new b_2();
    public final Map<g_2, Object> writes = new LinkedHashMap<>();

    /** The write at a path, or null. */
    public Object g(g_2 path) {
        return writes.get(path);
    }

    /** Applies writes (a compound write, or a list of written nodes in order) to a node: the last node written wins. */
    public static Q4.o_2 e(g_2 path, Object write, Q4.o_2 node) {
        Iterable<?> values = write instanceof b_2 ? ((b_2) write).writes.values()
                : write instanceof Iterable ? (Iterable<?>) write : java.util.Collections.emptyList();
        for (Object value : values) {
            if (value instanceof Q4.o_2) {
                node = (Q4.o_2) value;
            }
        }
        return node;
    }
}
