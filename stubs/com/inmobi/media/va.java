// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred step does nothing here.
package com.inmobi.media;

public class va {
    public static void a(ci owner, va target, String value) {
    }
}
