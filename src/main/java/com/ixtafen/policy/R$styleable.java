/*
 * Groups the R$attr identifiers into the EwPolicyWebView array, and each index constant gives one
 * attribute's position in it. The array lists the attributes in ascending value order, so
 * reordering either the array or the constants breaks the pairing between them.
 */
package com.ixtafen.policy;

public final class R$styleable {
    public static final int EwPolicyWebView_bgColor = 0;
    public static final int EwPolicyWebView_customEmail = 1;
    public static final int EwPolicyWebView_customPolicyAccount = 2;
    public static final int EwPolicyWebView_customPolicyBriefAccount = 3;
    /**
     * Index 4 reads ewContentType because R$attr.ewContentType is the fifth element of the array.
     */
    public static final int EwPolicyWebView_ewContentType = 4;
    public static final int EwPolicyWebView_foreColor = 5;
    public static final int EwPolicyWebView_isCNAccount = 6;
    public static final int EwPolicyWebView_policyAccount = 7;
    public static final int[] EwPolicyWebView = {R$attr.bgColor, R$attr.customEmail, R$attr.customPolicyAccount, R$attr.customPolicyBriefAccount, R$attr.ewContentType, R$attr.foreColor, R$attr.isCNAccount, R$attr.policyAccount};
}
