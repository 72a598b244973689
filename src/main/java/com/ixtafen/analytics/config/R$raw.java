/*
 * One constant raw resource ID, set once in the static block.
 */
package com.ixtafen.analytics.config;

public final class R$raw {
    public static final int ew_default_config;
    static {
        ew_default_config = 2131951621;
    }

}
