// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred listener step does nothing here.
package com.inmobi.media;

import app.functions.Invokable;

import kotlin.jvm.functions.Function1;

public class l1_2 {
    public static void a(l1_2 owner, Invokable action, Function1 callback) {
    }

    public static void a(l1_2 owner, gk value) {
    }
}
