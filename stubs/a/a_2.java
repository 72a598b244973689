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
}
