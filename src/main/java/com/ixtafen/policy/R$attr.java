/*
 * Integer identifiers for the eight custom attributes that R$styleable groups into its
 * EwPolicyWebView array, with one index constant per attribute.
 */
package com.ixtafen.policy;

public final class R$attr {
    public static final int bgColor = 2130968737;
    public static final int customEmail = 2130969041;
    public static final int customPolicyAccount = 2130969046;
    public static final int customPolicyBriefAccount = 2130969047;
    public static final int ewContentType = 2130969163;
    public static final int foreColor = 2130969316;
    public static final int isCNAccount = 2130969400;
    public static final int policyAccount = 2130969875;
}
