/*
 * Integer identifier for the one fraction resource, named for dialog width.
 */
package com.ixtafen.policy;

public final class R$fraction {
    public static final int ewpolicy_dialog_width_percent = 2131361793;
}
