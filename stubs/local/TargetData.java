// Stand-in for Firestore's TargetData: a target with its id, sequence number, purpose, versions and resume token.
package local;

import com.google.protobuf.ByteString;
import model.SnapshotVersion;
import query.QueryTarget;

public class TargetData {
    public final QueryTarget target;
    public final int targetId;
    public final long sequenceNumber;
    public final QueryPurpose purpose;
    public final SnapshotVersion snapshotVersion;
    public final SnapshotVersion lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    public final Object expectedCount;

    /**
     * Nulls are stored as given here, unlike Firestore's TargetData, whose constructor rejects a
     * null target, snapshot version or resume token.
     */
    public TargetData(QueryTarget target, int targetId, long sequenceNumber, QueryPurpose purpose,
            SnapshotVersion snapshotVersion, SnapshotVersion lastLimboFreeSnapshotVersion,
            ByteString resumeToken, Object expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
