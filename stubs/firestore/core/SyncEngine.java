// Stand-in for Cloud Firestore's SyncEngine under its renamed name: the current user, the
// pending-write waiters, the local and remote stores; changed documents go to no query listener
// (no query listens here).
package firestore.core;

import java.util.HashMap;
import java.util.Map;

public class SyncEngine {
    public auth.FirestoreUser currentUser;
    public final HashMap pendingWritesCallbacks = new HashMap();
    public store.LocalStore localStore = new store.LocalStore();
    public remote.RemoteStore remoteStore = new remote.RemoteStore();

    public void onDocumentsChanged(Map changedDocuments, Object remoteEvent) {
    }
}
