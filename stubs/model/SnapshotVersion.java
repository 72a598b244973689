// Stand-in for Firestore's SnapshotVersion: a timestamp.
package model;

import com.google.firebase.Timestamp;

/**
 * Unlike Firestore's, this cannot be compared or ordered by timestamp.
 */
public class SnapshotVersion {
    public static final SnapshotVersion NONE = new SnapshotVersion(new Timestamp(0, 0));

    public final Timestamp timestamp;

    public SnapshotVersion(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
