// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the image step does nothing here.
package com.inmobi.media;

import android.widget.ImageView;

import app.model.KeyValuePair;

public class tj {
    public static void a(wj owner, ImageView view, KeyValuePair value) {
    }
}
