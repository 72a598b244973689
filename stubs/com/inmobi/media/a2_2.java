// Stand-in for InMobi SDK internals under their renamed names: an indexed deferred step does nothing here.
package com.inmobi.media;

public class a2_2 {
    public static void a(a2_2 owner, ci target, int index) {
    }
}
