// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the start-up steps DelayedStartupTask names do nothing here.
package com.inmobi.media;

public final class x5_2 {
    public static void D() {
    }
    public static void F() {
    }
    public static void H() {
    }
    public static void J() {
    }
    public static void L() {
    }
    public static void N() {
    }
}
