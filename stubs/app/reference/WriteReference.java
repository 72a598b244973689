// Stand-in for Firebase Realtime Database's DatabaseReference under a renamed name.
package app.reference;

public class WriteReference extends TouchHandler {
    public WriteReference(app.repo.SyncRepository repo, app.repo.DataPath path) {
        super(repo, path);
    }
}
