// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.pending;

/** The tree of pending transactions. */
public class PendingStore {
    public final int kind;

    public PendingStore(int kind) {
        this.kind = kind;
    }
}
