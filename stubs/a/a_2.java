// Stand-in for Cloud Firestore's persistence under its renamed name: its reference delegate (sequence numbers and orphaned documents), in memory.
package a;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
    private final ReferenceDelegate delegate = new ReferenceDelegate();

    public ReferenceDelegate x0() {
        return delegate;
    }

    public static class ReferenceDelegate {
        public long sequence;
        public final Set<Object> updated = new HashSet<>();

        public long o() {
            return ++sequence;
        }

        public void n(f5.i key) {
            updated.add(key);
        }
    }

    /** kotlinx.serialization's serializer lookup steps, merged into this renamed class: no
     * serializer is made here. */
    public static Object W0(Object module, java.util.List types, boolean failOnMissing) {
        return types;
    }

    public static Object O0(Object type, Object serializers, Object typeArgument) {
        return null;
    }
}
