/*
 * Integer constants identifying the ixtafen_lib_rate drawable resources, such as backgrounds,
 * icons and images, so code can pass these ids to Android resource lookups.
 */
package com.ixtafen.dialog.rate;

public final class R$drawable {
    /**
     * Each field is static and final, so its value stays fixed while the class is loaded.
     */
    public static final int ixtafen_lib_rate_bt_bg = 2131231504;
    public static final int ixtafen_lib_rate_dialog_bg = 2131231505;
    public static final int ixtafen_lib_rate_ic_close = 2131231506;
    public static final int ixtafen_lib_rate_ic_rate_off = 2131231507;
    public static final int ixtafen_lib_rate_ic_rate_on = 2131231508;
    public static final int ixtafen_lib_rate_img_hand = 2131231509;
    public static final int ixtafen_lib_rate_img_rate = 2131231510;
    public static final int ixtafen_lib_rate_ratingbar_bg = 2131231511;
}
