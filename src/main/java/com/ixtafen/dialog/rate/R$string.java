/*
 * Integer ids of the ixtafen_lib_rate button, tip and title string resources, which are resolved
 * to text at runtime.
 */
package com.ixtafen.dialog.rate;

public final class R$string {
    public static final int ixtafen_lib_rate_bt = 2132017613;
    public static final int ixtafen_lib_rate_tip = 2132017614;
    public static final int ixtafen_lib_rate_title = 2132017615;
}
