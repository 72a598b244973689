// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.snapshot;

/** Holds the info tree's current value. */
public class SnapshotHolder {
    public final int kind;
    public final boolean flag;
    public Object value;

    public SnapshotHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
