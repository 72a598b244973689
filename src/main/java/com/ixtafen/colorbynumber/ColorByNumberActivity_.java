package com.ixtafen.colorbynumber;

/**
 * The coloring screen's process-wide state flag, read by DelayedStartupTask (kind 4); nothing in
 * the tree sets it.
 */
public final class ColorByNumberActivity_ {
    public static int stateFlag;

    /** Set while the coloring screen is shown; the series dialogs read it when they close. */
    public static boolean flag;

    /**
     * Records whether the pick in one picker of the texture dialog (slot 0 texture, 1 colour) is
     * locked; the dialog's OK button then asks to unlock while any pick is locked.
     */
    public static void updateValueLabel(kotlin.jvm.internal.Ref.ObjectRef<?> flags, android.widget.TextView label, boolean locked, int slot) {
        Boolean[] picks = (Boolean[]) flags.element;
        picks[slot] = locked;
        boolean anyLocked = Boolean.TRUE.equals(picks[0]) || Boolean.TRUE.equals(picks[1]);
        label.setText(anyLocked ? com.inapp.incolor.R.string.watch_to_unlock : android.R.string.ok);
    }
}
