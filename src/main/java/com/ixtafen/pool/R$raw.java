/*
 * Holds the integer resource ID of the raw resource pool_value_mapping.
 */
package com.ixtafen.pool;

public final class R$raw {
    public static final int pool_value_mapping = 2131951639;
}
