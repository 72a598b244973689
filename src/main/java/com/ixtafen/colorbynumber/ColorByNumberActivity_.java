package com.ixtafen.colorbynumber;

/**
 * The coloring screen's process-wide state flag, read by DelayedStartupTask (kind 4); nothing in
 * the tree sets it.
 */
public final class ColorByNumberActivity_ {
    public static int stateFlag;

    /** Set while the coloring screen is shown; the series dialogs read it when they close. */
    public static boolean flag;
}
