package io.realm.internal;

/**
 * The app's own enum-ordinal helper, placed in this package by the renaming tool: the stored form of
 * an auth mode (1..6).
 */
public final class s_2 {
    private s_2() {
    }

    public static int f(int mode) {
        return mode;
    }

    /** The kernel value of a fill type. */
    public static int e(com.ixtafen.nopaint.RsColorFiller.FillType type) {
        return type.getValue();
    }
}
