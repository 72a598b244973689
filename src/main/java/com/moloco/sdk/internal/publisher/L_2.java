package com.moloco.sdk.internal.publisher;

/**
 * Holder of the np_fill and adaptive2 kernels' bitcode. The compiled bitcode is not in the tree:
 * the arrays are empty bitcode of the lengths the ScriptC classes copy, and the host's RenderScript
 * stand-in runs those kernels by name.
 */
public final class L_2 {
    private L_2() {
    }

    public static byte[] B() {
        return new byte[8192];
    }

    public static byte[] C() {
        return new byte[6884];
    }

    public static byte[] D() {
        return new byte[8192];
    }

    public static byte[] E() {
        return new byte[7084];
    }

    public static byte[] F() {
        return new byte[2192];
    }
}
