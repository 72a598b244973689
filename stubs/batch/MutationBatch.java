// Stand-in for Cloud Firestore's MutationBatch under its renamed name: a batch id and the keys it writes.
package batch;

import java.util.HashSet;
import java.util.Set;

public class MutationBatch {
    public final int batchId;
    public final Set keys = new HashSet();

    public MutationBatch(int batchId) {
        this.batchId = batchId;
    }

    public Set getKeys() {
        return keys;
    }
}
