// Stand-in for Adjust SDK internals under their renamed names (not on Maven Central): the deferred start-up step; nothing is sent here.
package com.adjust.sdk;

import android.content.Context;

public class AdjustInstance {
    public static void c(Context context) {
    }
}
