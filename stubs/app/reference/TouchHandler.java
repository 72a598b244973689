// Stand-in for Firebase Realtime Database's Query under a renamed name: its repo and path.
package app.reference;

public class TouchHandler {
    public final app.repo.SyncRepository repo;
    public final app.repo.DataPath path;

    public TouchHandler(app.repo.SyncRepository repo, app.repo.DataPath path) {
        this.repo = repo;
        this.path = path;
    }
}
