// Stand-in for Firestore's stored WriteBatch proto: id, local write time, base writes and writes.
package storedproto;

import com.google.protobuf.Timestamp;
import java.util.ArrayList;
import java.util.List;
import protos.Write;

/**
 * Unlike the protobuf message, it has no builder, and its public fields and lists stay mutable.
 */
public class WriteBatch {
    public int batchId;
    public Timestamp localWriteTime = Timestamp.getDefaultInstance();
    public final List<Write> baseWrites = new ArrayList<>();
    public final List<Write> writes = new ArrayList<>();

    public int getBatchId() {
        return batchId;
    }

    public Timestamp getLocalWriteTime() {
        return localWriteTime;
    }

    public int getBaseWritesCount() {
        return baseWrites.size();
    }

    public Write getBaseWrites(int index) {
        return baseWrites.get(index);
    }

    public int getWritesCount() {
        return writes.size();
    }

    public Write getWrites(int index) {
        return writes.get(index);
    }
}
