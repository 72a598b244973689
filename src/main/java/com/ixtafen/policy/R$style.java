/*
 * Integer identifiers for the two style resources, named for dialogs.
 */
package com.ixtafen.policy;

public final class R$style {
    public static final int EwPolicyFullScreenDialog = 2132083007;
    public static final int PolicyDialog = 2132083110;
}
