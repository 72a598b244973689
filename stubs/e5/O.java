// Stand-in for Cloud Firestore's target cache under its renamed name: documents added and removed per target, targets and the last snapshot version, in memory.
package e5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class O {
    public final Map<Integer, Object> added = new HashMap<>();
    public final Map<Integer, Object> removed = new HashMap<>();
    public final List<P> targets = new ArrayList<>();
    public f5.q_2 version = f5.q_2.c;

    public void c(Object keys, int targetId) {
        added.put(targetId, keys);
    }

    public void e(Object keys, int targetId) {
        removed.put(targetId, keys);
    }

    public void g(P target) {
        targets.add(target);
    }

    public f5.q_2 i() {
        return version;
    }

    public void a(f5.q_2 snapshotVersion) {
        version = snapshotVersion;
    }
}
