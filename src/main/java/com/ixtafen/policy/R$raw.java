/*
 * Integer identifiers for four raw files: one policy file and one terms file for each of cn and
 * gp.
 */
package com.ixtafen.policy;

public final class R$raw {
    public static final int ew_policy_cn_policy = 2131951622;
    public static final int ew_policy_cn_terms = 2131951623;
    public static final int ew_policy_gp_policy = 2131951624;
    public static final int ew_policy_gp_terms = 2131951625;
}
