// Stand-in for a Firebase Storage upload (UploadTask): (reference, metadata, bytes or a
// file Uri); the object is written to localserver.Backend, where the local server serves it. k is the
// reference; o and p the auth and App Check token sources the upload request is signed with.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import localserver.Backend;

import java.nio.file.Files;
import java.nio.file.Paths;

public class UploadTask extends StorageTask {
    public final StorageReference k;
    public final Object metadata;
    private final byte[] bytes;
    private final Uri file;

    public UploadTask(StorageReference reference, Object metadata, byte[] bytes) {
        this.k = reference;
        this.metadata = metadata;
        this.bytes = bytes;
        this.file = null;
    }

    public UploadTask(StorageReference reference, Object metadata, Uri file) {
        this.k = reference;
        this.metadata = metadata;
        this.bytes = null;
        this.file = file;
    }

    @Override
    protected Object run() throws Exception {
        byte[] data = bytes != null ? bytes : Files.readAllBytes(Paths.get(file.getPath()));
        Backend.putObject(k.path, data);
        return k;
    }

    /** The auth that signs the upload request (the app's FirebaseAuth; none until one is set). */
    public FirebaseAuth o;
    /** The App Check token source; this build has none. */
    public Object p;

    /** An upload's snapshot: the download URL of the object. */
    public static class TaskSnapshot {
        private final Uri downloadUrl;

        public TaskSnapshot(Uri downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
