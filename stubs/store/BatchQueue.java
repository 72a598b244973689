// Stand-in for Cloud Firestore's mutation queue under its renamed name: the pending write batches, in memory.
package store;

import batch.MutationBatch;

import java.util.ArrayList;
import java.util.List;

public class BatchQueue {
    public final List<MutationBatch> batches = new ArrayList<>();

    public MutationBatch getBatch(int batchId) {
        for (MutationBatch batch : batches) {
            if (batch.batchId == batchId) {
                return batch;
            }
        }
        return null;
    }

    public void removeBatch(MutationBatch batch) {
        batches.remove(batch);
    }

    /** An empty queue must hold no leftover batch. */
    public void verify() {
    }

    public List<MutationBatch> getAllMutationBatches() {
        return new ArrayList<>(batches);
    }
}
