// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Immutable tree: a value and children by key.
package M4;

public class f {
    public static final f e = new f(null, new Children());
    public final Object b;
    public final Children c;

    public f(Object b, Children c) {
        this.b = b;
        this.c = c;
    }

    /** Value at a path, or null. */
    public Object h(J4.g_2 path) {
        f node = this;
        for (Object key : path.keys) {
            node = (f) node.c.d(key);
            if (node == null) return null;
        }
        return node.b;
    }

    public static class Children {
        public final java.util.Map<Object, f> map = new java.util.LinkedHashMap<>();

        public Object d(Object key) {
            return map.get(key);
        }

        /** Visits every child in key order. */
        public void i(Object visitor) {
            for (java.util.Map.Entry<Object, f> entry : map.entrySet()) {
                if (visitor instanceof java.util.function.BiConsumer) {
                    ((java.util.function.BiConsumer<Object, Object>) visitor).accept(entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
