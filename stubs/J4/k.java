// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Repo: runs transactions and posts their events on the event thread.
package J4;

import java.util.ArrayList;
import java.util.List;

public class k {
    public final SyncTree f = new SyncTree();
    public final EventContext h_3 = new EventContext();
    public final List<Object> events = new ArrayList<>();
    public final List<Object> log = new ArrayList<>();

    /** Logs the result of an operation at a path. */
    public static void c(k repo, String operation, g_2 path, Object result) {
        repo.log.add(new Object[]{operation, path, result});
    }

    public void i(List<?> list) {
        events.addAll(list);
    }

    public void j(Object value) {
        events.add(value);
    }

    public void m(Object tree) {
    }

    public void k(g_2 path) {
        events.add(path);
    }

    public static class SyncTree {
        public List<Object> Q(g_2 path) {
            return new ArrayList<>();
        }
    }

    public static class EventContext {
        public final EventTarget b = new EventTarget();
    }

    public static class EventTarget {
        public Object c_3;
    }
}
