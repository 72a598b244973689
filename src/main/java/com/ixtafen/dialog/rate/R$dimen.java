/*
 * Integer constants identifying the ixtafen_lib_rate dimension resources, in dp and sp sizes, for
 * lookup through Android's resource system at runtime.
 */
package com.ixtafen.dialog.rate;

public final class R$dimen {
    public static final int ixtafen_lib_rate_dp_16 = 2131165485;
    public static final int ixtafen_lib_rate_dp_8 = 2131165486;
    public static final int ixtafen_lib_rate_sp_12 = 2131165487;
    public static final int ixtafen_lib_rate_sp_14 = 2131165488;
    public static final int ixtafen_lib_rate_sp_16 = 2131165489;
    public static final int ixtafen_lib_rate_sp_8 = 2131165490;
}
