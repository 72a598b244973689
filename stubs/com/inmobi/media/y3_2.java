// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the view step does nothing here.
package com.inmobi.media;

import android.view.ViewGroup;

public class y3_2 {
    public static void a(y3_2 owner, ViewGroup parent, vo value) {
    }
}
