// Stand-in for Firebase Storage's UploadTask.TaskSnapshot under an older renamed name (c() the
// download URL).
package com.google.firebase.b.j;

import android.net.Uri;

public class a_2 {
    private final Uri downloadUrl;

    public a_2(Uri downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Uri c() {
        return downloadUrl;
    }
}
