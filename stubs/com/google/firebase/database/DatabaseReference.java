// Stand-in for Firebase Realtime Database references: reads and writes go to localserver.Backend;
// listeners are called on the main thread, as the SDK calls them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final List<Object[]> listeners = new ArrayList<>();
    public final String path;

    public DatabaseReference(String path) {
        this.path = path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    /**
     * Does not check the child name here, unlike Firebase, which throws DatabaseException for
     * names holding characters such as . # $ [ or ].
     */
    public DatabaseReference child(String child) {
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    public DatabaseReference getParent() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : new DatabaseReference(slash < 0 ? "" : path.substring(0, slash));
    }

    public DatabaseReference push() {
        return child(Backend.newKey());
    }

    public Task<Void> setValue(Object value) {
        return write(() -> Backend.set(path, value));
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> values) {
        return write(() -> Backend.update(path, values));
    }

    private Task<Void> write(Runnable change) {
        Task<Void> task = Tasks2.run(() -> {
            change.run();
            return null;
        });
        notifyListeners();
        return task;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(this, Backend.get(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (listeners) {
            listeners.add(new Object[]{path, listener});
        }
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (listeners) {
            listeners.removeIf(l -> l[1] == listener);
        }
    }

    /** Calls the value listeners on this path, its ancestors and its descendants. */
    private void notifyListeners() {
        List<Object[]> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Object[] l : copy) {
            String p = (String) l[0];
            if (p.isEmpty() || path.isEmpty() || path.equals(p) || path.startsWith(p + "/") || p.startsWith(path + "/")) {
                new DatabaseReference(p).addListenerForSingleValueEvent((ValueEventListener) l[1]);
            }
        }
    }

    @Override
    public String toString() {
        // Gives local:/ and the path here, while Firebase gives the location's full database URL.
        return "local:/" + path;
    }
}
