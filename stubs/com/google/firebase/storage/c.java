// Stand-in for Firebase Storage under its renamed name (a() getInstance, c() root reference,
// d(uri) reference of a gs:// or http(s) location; a its app); objects live in localserver.Backend.
package com.google.firebase.storage;

import android.net.Uri;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public f c() {
        return new f("");
    }

    public f d(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (!"gs".equals(uri.getScheme())) {
            int o = path.indexOf("/o/");
            path = o < 0 ? "" : Uri.decode(path.substring(o + 3));
        }
        return new f(path.replaceAll("^/+|/+$", ""));
    }

    /** The app this storage belongs to. */
    public final app.core.AppInstance a = app.core.AppInstance.byName("[DEFAULT]");
}
