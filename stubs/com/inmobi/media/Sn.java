// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred steps the app's merged runnables name do nothing here.
package com.inmobi.media;

public class Sn {
    public static void c(Sn target) {
    }
}
