/*
 * Ids of two style resources: IxtafenRateDialog is assigned in a static block and
 * IxtafenRateRatingBar inline.
 */
package com.ixtafen.dialog.rate;

public final class R$style {
    public static final int IxtafenRateDialog;
    public static final int IxtafenRateRatingBar = 2132083041;

    static {
        IxtafenRateDialog = 2132083040;
    }
}
