// Stand-in for InMobi SDK internals under their renamed names: a deferred step does nothing here.
package com.inmobi.media;

public class D1_2 {
    public static void a(android.content.Context context, D1_2 target) {
    }
}
