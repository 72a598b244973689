// Stand-in for Cloud Firestore: collections and documents in the shared in-memory store
// (localserver.Backend).
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    public Object settings;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path, this);
    }

    public DocumentReference document(String path) {
        int slash = path.lastIndexOf('/');
        return new DocumentReference(path.substring(0, slash), path.substring(slash + 1), this);
    }

    public void setFirestoreSettings(Object settings) {
        this.settings = settings;
    }

    /** The instance's parts under their renamed names, as the client-building step of the merged
     * ListenerAdapter reads them: component provider factory, context, database id, persistence
     * key, app-check and auth providers, settings, lock and metadata provider. */
    public async.Transform a;
    public android.content.Context b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public settings.StoreSettings h = new settings.StoreSettings();
    public final Object i = new Object();
    public Object j;
}
