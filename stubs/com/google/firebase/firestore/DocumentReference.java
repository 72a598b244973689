// Stand-in for a Cloud Firestore document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    public final String collection;
    public final String id;
    public final FirebaseFirestore firestore;

    public DocumentReference(String collection, String id, FirebaseFirestore firestore) {
        this.collection = collection;
        this.id = id;
        this.firestore = firestore;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collection + "/" + id;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(getPath() + "/" + path, firestore);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks2.run(() -> new DocumentSnapshot(this, Backend.document(collection, id)));
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        return Tasks2.run(() -> {
            Backend.putDocument(collection, id, (Map<String, Object>) Backend.plain(data));
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> values) {
        return Tasks2.run(() -> {
            Map<String, Object> doc = Backend.document(collection, id);
            if (doc == null) {
                throw new FirebaseFirestoreException("No document to update: " + getPath());
            }
            doc = new LinkedHashMap<>(doc);
            // Keys are merged as top-level fields, so a dotted key such as "a.b" becomes one field
            // of that name, unlike Firestore, which reads it as a nested path.
            doc.putAll((Map<String, Object>) Backend.plain(values));
            Backend.putDocument(collection, id, doc);
            return null;
        });
    }

    public Task<Void> delete() {
        return Tasks2.run(() -> {
            Backend.putDocument(collection, id, null);
            return null;
        });
    }
}
