/*
 * One constant layout resource ID, set once in the static initializer.
 */
package com.ixtafen.analytics.event;

public final class R$layout {
    public static final int debugger_conifg_edit_dialog;
    static {
        debugger_conifg_edit_dialog = 2131624058;
    }
}
