// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Path: a list of child keys.
package J4;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public static final g_2 e = new g_2(new ArrayList<>());
    public final List<Object> keys;

    public g_2(List<Object> keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /** Front key, or null for the empty path. */
    public Object k() {
        return keys.isEmpty() ? null : keys.get(0);
    }

    /** The path without its front key. */
    public g_2 p() {
        return keys.isEmpty() ? this : new g_2(new ArrayList<>(keys.subList(1, keys.size())));
    }

    /** Child path. */
    public g_2 g(Object key) {
        List<Object> list = new ArrayList<>(keys);
        list.add(key);
        return new g_2(list);
    }

    /** This path followed by another. */
    public g_2 e(g_2 other) {
        List<Object> list = new ArrayList<>(keys);
        list.addAll(other.keys);
        return new g_2(list);
    }

    /** Relative path from one path to another that lies under it. */
    public static g_2 n(g_2 from, g_2 to) {
        return new g_2(new ArrayList<>(to.keys.subList(Math.min(from.keys.size(), to.keys.size()), to.keys.size())));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && keys.equals(((g_2) o).keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys.stream().map(String::valueOf).toArray(String[]::new));
    }
}
