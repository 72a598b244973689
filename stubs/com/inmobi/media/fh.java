// Stand-in for InMobi SDK internals under their renamed names: the event is handed to the callback.
package com.inmobi.media;

public class fh {
    public static void a(Object callback, eh event) {
        ((kotlin.jvm.functions.Function1) callback).invoke(event);
    }

    public static void a(kotlin.jvm.functions.Function1 callback, jh owner) {
        callback.invoke(owner);
    }
}
