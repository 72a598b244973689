// Stand-in for a Firebase Realtime Database reference under its renamed name (a(child), a(value) setValue, b(listener) single read).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import android.os.Handler;
import android.os.Looper;

import localserver.Backend;

public class e_2 extends DatabaseReference {
    public e_2(String path) {
        super(path);
    }

    public e_2 a(String child) {
        return new e_2(path.isEmpty() ? child : path + "/" + child);
    }

    public Task<Void> a(Object value) {
        return setValue(value);
    }

    public void b(o listener) {
        b_2 snapshot = new b_2(this, Backend.get(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
