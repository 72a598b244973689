// Stand-in for Firestore's stored Target proto: id, versions, resume token, sequence
// number and either a query or a documents target; the message is its own builder.
package storedproto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import protos.DocumentsTarget;
import protos.StructuredQuery;

/**
 * Holds the fields in public mutable fields. Unlike a generated protobuf message, newBuilder gives
 * the message itself and build returns that same object, so later setters still change a built
 * target.
 */
public class StoredTarget {
    public enum TargetTypeCase {
        QUERY, DOCUMENTS, TARGETTYPE_NOT_SET
    }

    /** Target.QueryTarget: the parent resource name and the structured query. */
    public static class QueryProto {
        public String parent = "";
        public StructuredQuery structuredQuery = new StructuredQuery();

        public String getParent() {
            return parent;
        }

        public StructuredQuery getStructuredQuery() {
            return structuredQuery;
        }
    }

    public int targetId;
    public Timestamp snapshotVersion = Timestamp.getDefaultInstance();
    public Timestamp lastLimboFreeSnapshotVersion = Timestamp.getDefaultInstance();
    public ByteString resumeToken = ByteString.EMPTY;
    public long lastListenSequenceNumber;
    public QueryProto query;
    public DocumentsTarget documents;

    public static StoredTarget newBuilder() {
        return new StoredTarget();
    }

    public StoredTarget setTargetId(int value) {
        targetId = value;
        return this;
    }

    public StoredTarget setSnapshotVersion(Timestamp value) {
        snapshotVersion = value;
        return this;
    }

    public StoredTarget setLastLimboFreeSnapshotVersion(Timestamp value) {
        lastLimboFreeSnapshotVersion = value;
        return this;
    }

    public StoredTarget setResumeToken(ByteString value) {
        resumeToken = value;
        return this;
    }

    public StoredTarget setLastListenSequenceNumber(long value) {
        lastListenSequenceNumber = value;
        return this;
    }

    public StoredTarget setQuery(QueryProto value) {
        query = value;
        documents = null;
        return this;
    }

    public StoredTarget setDocuments(DocumentsTarget value) {
        documents = value;
        query = null;
        return this;
    }

    public StoredTarget build() {
        return this;
    }

    public TargetTypeCase getTargetTypeCase() {
        if (query != null) return TargetTypeCase.QUERY;
        if (documents != null) return TargetTypeCase.DOCUMENTS;
        return TargetTypeCase.TARGETTYPE_NOT_SET;
    }

    public int getTargetId() {
        return targetId;
    }

    public Timestamp getSnapshotVersion() {
        return snapshotVersion;
    }

    public Timestamp getLastLimboFreeSnapshotVersion() {
        return lastLimboFreeSnapshotVersion;
    }

    public ByteString getResumeToken() {
        return resumeToken;
    }

    public long getLastListenSequenceNumber() {
        return lastListenSequenceNumber;
    }

    /**
     * Gives null when documents or nothing was set, whereas a generated protobuf getter gives the
     * default instance.
     */
    public QueryProto getQuery() {
        return query;
    }

    public DocumentsTarget getDocuments() {
        return documents;
    }
}
