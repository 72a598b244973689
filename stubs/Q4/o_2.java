// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Node: a value with children by key.
package Q4;

import java.util.HashMap;
import java.util.Map;

public class o_2 implements app.nodes.DialogClickListener {
    public Object value;
    public final Map<Object, o_2> children = new HashMap<>();

    /** Node at a path under this one (the empty node where there is none). */
    public o_2 b(J4.g_2 path) {
        o_2 node = this;
        for (Object key : path.keys) {
            node = node.c(key);
        }
        return node;
    }

    /** Immediate child (the empty node where there is none). */
    public o_2 c(Object key) {
        o_2 child = children.get(key);
        return child != null ? child : h.f;
    }

    /** The node as plain data: its value, or its children by key. */
    @Override
    public Object toValue(boolean exportFormat) {
        if (children.isEmpty()) {
            return value;
        }
        Map<Object, Object> map = new HashMap<>();
        for (Map.Entry<Object, o_2> child : children.entrySet()) {
            map.put(child.getKey(), child.getValue().toValue(exportFormat));
        }
        return map;
    }
}
