// Stand-in for Firebase Realtime Database snapshots: a plain value read from localserver.Backend.
package com.google.firebase.database;

import localserver.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    public final DatabaseReference reference;
    public final Object value;

    public DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return reference.getKey();
    }

    public DatabaseReference getRef() {
        return reference;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return Backend.toObject(value, type);
    }

    /**
     * Here hasChild and child take a slashed path such as a/b as one map key, unlike Firebase,
     * which follows it down nested children.
     */
    public boolean hasChild(String key) {
        return value instanceof Map && ((Map) value).containsKey(key);
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(reference.child(key), value instanceof Map ? ((Map) value).get(key) : null);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map) value).keySet()) {
                out.add(child(String.valueOf(key)));
            }
        }
        return out;
    }
}
