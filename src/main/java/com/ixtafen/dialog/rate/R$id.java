/*
 * Integer ids for the views btRate, conLayout, ivClose, ivHand, ratingBar and tvTip, for use with
 * findViewById.
 */
package com.ixtafen.dialog.rate;

public final class R$id {
    public static final int btRate;
    public static final int conLayout;
    public static final int ivClose, ivHand;
    public static final int ratingBar;
    public static final int tvTip;

    static {
        // The final fields are assigned once, here, when the class is initialized.
        btRate = 2131427569;
        conLayout = 2131427689;
        ivClose = 2131428175;
        ivHand = 2131428176;
        ratingBar = 2131428696;
        tvTip = 2131429032;
    }
}
