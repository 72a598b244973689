/*
 * Holds the integer resource ID of the string resource sp_tag.
 */
package com.ixtafen.pool;

public final class R$string {
    public static final int sp_tag = 2132018511;
}
