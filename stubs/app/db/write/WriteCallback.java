// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.write;

/** Told when the server finishes a restored write. */
public class WriteCallback {
    public final int kind;
    public final Object repo;
    public final Object write;

    public WriteCallback(int kind, Object repo, Object write) {
        this.kind = kind;
        this.repo = repo;
        this.write = write;
    }
}
