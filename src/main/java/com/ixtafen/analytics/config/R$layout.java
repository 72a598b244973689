/*
 * Two constant layout resource IDs, one set in the static block and one inline.
 */
package com.ixtafen.analytics.config;

public final class R$layout {
    public static final int debugger_conifg_edit_dialog;
    public static final int debugger_item_config= 2131624059;
    static {
        debugger_conifg_edit_dialog = 2131624058;
    }

}
