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

    public com.google.firebase.Timestamp localWriteTime;
    public java.util.List baseMutations;
    public java.util.List mutations;

    public MutationBatch(int batchId, com.google.firebase.Timestamp localWriteTime, java.util.List baseMutations,
            java.util.List mutations) {
        this(batchId);
        this.localWriteTime = localWriteTime;
        this.baseMutations = baseMutations;
        this.mutations = mutations;
    }
}
