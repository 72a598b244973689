// Stand-in for InMobi SDK internals under their renamed names: the intent step does nothing here.
package com.inmobi.media;

public class Jj {
    public static void a(android.content.Intent intent, android.content.Context context) {
    }
}
