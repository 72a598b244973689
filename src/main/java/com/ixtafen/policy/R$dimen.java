/*
 * Integer identifiers for the two dialog width dimension resources.
 */
package com.ixtafen.policy;

public final class R$dimen {
    public static final int ew_policy_dialog_land_width = 2131165448;
    public static final int ew_policy_dialog_width = 2131165449;
}
