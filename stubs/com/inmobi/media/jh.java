// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred callback steps do nothing here.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public class jh {
    public static void a(Function1 callback, jh owner) {
    }

    public static void b(Function1 callback, jh owner) {
    }
}
