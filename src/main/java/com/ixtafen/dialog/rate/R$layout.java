/*
 * Holds the id of the ixtafen_lib_rate_layout layout resource, set once when the class is
 * initialized.
 */
package com.ixtafen.dialog.rate;

public final class R$layout {
    public static final int ixtafen_lib_rate_layout;

    static {
        ixtafen_lib_rate_layout = 2131624142;
    }
}
