// Stand-in for Cloud Firestore's local documents view under its renamed name: documents by key, in memory.
package store;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DocumentsView {
    public final DocumentCache cache = new DocumentCache();

    /** The view is computed from the cache on each read, so there is nothing to recompute. */
    public void recalculate(Map documents) {
    }

    public Map getDocuments(Set keys) {
        return cache.getAll(keys);
    }

    public static class DocumentCache {
        public final Map<Object, Object> documents = new HashMap<>();

        public Map getAll(Set keys) {
            Map<Object, Object> result = new HashMap<>();
            for (Object key : keys) {
                result.put(key, documents.get(key));
            }
            return result;
        }
    }
}
