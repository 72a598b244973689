// Stand-in for a Cloud Firestore collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

import java.util.Map;

public class CollectionReference extends Query {
    public CollectionReference(String path, FirebaseFirestore firestore) {
        super(path, firestore);
    }

    public String getId() {
        return collection.substring(collection.lastIndexOf('/') + 1);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(collection, id, firestore);
    }

    public DocumentReference document() {
        return document(Backend.newKey());
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        return Tasks2.run(() -> {
            Backend.putDocument(collection, ref.getId(), (Map<String, Object>) Backend.plain(data));
            return ref;
        });
    }
}
