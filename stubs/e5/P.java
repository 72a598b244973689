// Stand-in for Cloud Firestore's TargetData under its renamed name.
package e5;

import com.google.protobuf.ByteString;

public class P {
    public final Object a;
    public final int b;
    public final long c;
    public final Object d;
    public final f5.q_2 e;
    public final f5.q_2 f;
    public final ByteString g;

    /**
     * The expected count is ignored and not stored, unlike Firestore's TargetData, which keeps it.
     */
    public P(Object target, int targetId, long sequenceNumber, Object purpose, f5.q_2 snapshotVersion,
            f5.q_2 lastLimboFreeVersion, ByteString resumeToken, Object expectedCount) {
        this.a = target;
        this.b = targetId;
        this.c = sequenceNumber;
        this.d = purpose;
        this.e = snapshotVersion;
        this.f = lastLimboFreeVersion;
        this.g = resumeToken;
    }

    public P b(long sequenceNumber) {
        return new P(a, b, sequenceNumber, d, e, f, g, null);
    }

    public P a(ByteString resumeToken, f5.q_2 snapshotVersion) {
        return new P(a, b, c, d, snapshotVersion, f, resumeToken, null);
    }
}
