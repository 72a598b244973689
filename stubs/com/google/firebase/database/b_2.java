// Stand-in for a Firebase Realtime Database snapshot under its renamed name (b() value, a(Class) getValue).
package com.google.firebase.database;

public class b_2 extends DataSnapshot {
    public b_2(DatabaseReference reference, Object value) {
        super(reference, value);
    }

    public Object b() {
        return getValue();
    }

    public <T> T a(Class<T> type) {
        return getValue(type);
    }
}
