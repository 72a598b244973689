/*
 * Constant integer view IDs for this package, assigned in a static block.
 */
package com.ixtafen.analytics.config;

public final class R$id {

    public static final int content;
    public static final int value;
    static {
        content = 2131427702;
        value = 2131429055;
    }
}
