// Stand-in for a Firebase Storage upload under its renamed name: (reference, metadata, bytes or a
// file Uri); the object is written to localserver.Backend, where the local server serves it.
package com.google.firebase.storage;

import android.net.Uri;

import localserver.Backend;

import java.nio.file.Files;
import java.nio.file.Paths;

public class r_2 extends l {
    public final f reference;
    public final Object metadata;
    private final byte[] bytes;
    private final Uri file;

    public r_2(f reference, Object metadata, byte[] bytes) {
        this.reference = reference;
        this.metadata = metadata;
        this.bytes = bytes;
        this.file = null;
    }

    public r_2(f reference, Object metadata, Uri file) {
        this.reference = reference;
        this.metadata = metadata;
        this.bytes = null;
        this.file = file;
    }

    @Override
    protected Object run() throws Exception {
        byte[] data = bytes != null ? bytes : Files.readAllBytes(Paths.get(file.getPath()));
        Backend.putObject(reference.path, data);
        return reference;
    }
}
