// Stand-in for a Cloud Firestore document snapshot read from the in-memory store.
package com.google.firebase.firestore;

import localserver.Backend;

import java.util.Map;

public class DocumentSnapshot {
    public final DocumentReference reference;
    public final Map<String, Object> data;

    public DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        Object v = get(field);
        // Any non-null value becomes text, unlike Firestore, which throws for a field that is not
        // a string.
        return v == null ? null : String.valueOf(v);
    }

    public Long getLong(String field) {
        Object v = get(field);
        // A value that is not a number gives null, where Firestore throws.
        return v instanceof Number ? ((Number) v).longValue() : null;
    }

    public <T> T toObject(Class<T> type) {
        return Backend.toObject(data, type);
    }
}
