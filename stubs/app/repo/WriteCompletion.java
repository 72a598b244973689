// Stand-in for Firebase Realtime Database's write-complete callback under a renamed name: the write it ends and the listener told.
package app.repo;

public class WriteCompletion {
    public final SyncRepository repo;
    public final DataPath path;
    public final long writeId;
    public final app.common.FillListener onComplete;
    public final int kind;

    public WriteCompletion(SyncRepository repo, DataPath path, long writeId, app.common.FillListener onComplete, int kind) {
        this.repo = repo;
        this.path = path;
        this.writeId = writeId;
        this.onComplete = onComplete;
        this.kind = kind;
    }
}
