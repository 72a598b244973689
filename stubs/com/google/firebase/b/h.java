// Stand-in for a Firebase Storage reference under an older renamed name (a(child), a(bytes)
// putBytes, e() delete), on localserver.Backend.
package com.google.firebase.b;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import localserver.Backend;
import localserver.Hosts;
import localserver.Tasks2;

public class h {
    public final String bucket;
    public final String path;

    public h(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public h a(String child) {
        return new h(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    public Task<com.google.firebase.b.j.a_2> a(byte[] bytes) {
        return Tasks2.run(() -> {
            Backend.putObject(path, bytes);
            return new com.google.firebase.b.j.a_2(Uri.parse(Hosts.url("https://firebasestorage.googleapis.com/v0/b/" + bucket + "/o/")
                    + Uri.encode(path) + "?alt=media"));
        });
    }

    public Task<Void> e() {
        return Tasks2.run(() -> {
            Backend.putObject(path, null);
            return null;
        });
    }
}
