// Stand-in for Firebase Storage (getInstance(), getReference() the root reference, and the renamed
// d(uri) reference of a gs:// or http(s) location; a its app); objects live in localserver.Backend.
package com.google.firebase.storage;

import android.net.Uri;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The reference of a gs:// url (bucket, then path). */
    public StorageReference getReferenceFromUrl(String url) {
        String rest = url.replaceFirst("^gs://", "");
        int slash = rest.indexOf('/');
        return new StorageReference(slash < 0 ? rest : rest.substring(0, slash), slash < 0 ? "" : rest.substring(slash + 1).replaceAll("/+$", ""));
    }

    public StorageReference d(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (!"gs".equals(uri.getScheme())) {
            int o = path.indexOf("/o/");
            path = o < 0 ? "" : Uri.decode(path.substring(o + 3));
        }
        return new StorageReference(path.replaceAll("^/+|/+$", ""));
    }

    /** The app this storage belongs to. */
    public final app.core.AppInstance a = app.core.AppInstance.byName("[DEFAULT]");
}
