// Stand-in for a Firebase Storage reference (child, delete; c its storage under its renamed name).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Tasks2;

public class StorageReference {
    public final String path;

    public StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(path.isEmpty() ? child : path + "/" + child.replaceAll("^/+", ""));
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> delete() {
        return Tasks2.run(() -> {
            Backend.putObject(path, null);
            return null;
        });
    }

    /** The storage this reference belongs to. */
    public final FirebaseStorage c = FirebaseStorage.getInstance();
}
