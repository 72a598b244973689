// Stand-in for Cloud Firestore's document overlay cache under its renamed name: overlays by batch id, in memory.
package store;

import java.util.HashMap;
import java.util.Map;

public class DocumentOverlays {
    public final Map<Integer, Object> byBatch = new HashMap<>();

    public void removeForBatch(int batchId) {
        byBatch.remove(batchId);
    }
}
