// Stand-in for InMobi SDK internals under their renamed names: the event is handed to the callback.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public class fh {
    public static void a(Function1 callback, eh event) {
        callback.invoke(event);
    }
}
