// Stand-in for a Firebase Storage reference (child, delete, putBytes; c its storage under its renamed
// name). bucket is set only on references made by getReferenceFromUrl; it names the download URL.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Hosts;
import localserver.Tasks2;

public class StorageReference {
    public final String bucket;
    public final String path;

    public StorageReference(String path) {
        this(null, path);
    }

    public StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child.replaceAll("^/+", ""));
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

    /** Uploads the bytes; the snapshot's download URL is the local server's address of the object. */
    public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes) {
        return Tasks2.run(() -> {
            Backend.putObject(path, bytes);
            return new UploadTask.TaskSnapshot(Uri.parse(Hosts.url("https://firebasestorage.googleapis.com/v0/b/" + bucket + "/o/")
                    + Uri.encode(path) + "?alt=media"));
        });
    }

    /** The storage this reference belongs to. */
    public final FirebaseStorage c = FirebaseStorage.getInstance();
}
