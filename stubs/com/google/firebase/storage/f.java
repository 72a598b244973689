// Stand-in for a Firebase Storage reference under its renamed name (a(child); e() delete; c its
// storage).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

public class f {
    public final String path;

    public f(String path) {
        this.path = path;
    }

    public f a(String child) {
        return new f(path.isEmpty() ? child : path + "/" + child.replaceAll("^/+", ""));
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> e() {
        return Tasks2.run(() -> {
            Backend.putObject(path, null);
            return null;
        });
    }

    /** The storage this reference belongs to. */
    public final com.google.firebase.storage.c c = com.google.firebase.storage.c.a();
}
