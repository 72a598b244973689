// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the image step does nothing here.
package com.inmobi.media;

import android.graphics.Bitmap;

public class lj {
    public static void a(Cj owner, Bitmap bitmap) {
    }
}
