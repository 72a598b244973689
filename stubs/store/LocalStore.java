// Stand-in for Cloud Firestore's LocalStore under its renamed name (the app's merged DispatchAdapter rejects a write batch through it): the mutation queue, the overlays and the documents view, in memory.
package store;

public class LocalStore {
    public final BatchQueue batchQueue = new BatchQueue();
    public final DocumentOverlays overlays = new DocumentOverlays();
    public final DocumentsView documents = new DocumentsView();
    public final local.TransactionRunner persistence = new local.TransactionRunner();
    public auth.FirestoreUser user;

    /** Switches to the new user's writes; this in-memory store keeps one queue for every user. */
    public void changeUser(auth.FirestoreUser user) {
        this.user = user;
    }
}
