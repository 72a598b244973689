/*
 * Integer identifier for the XML resource holding the network security configuration.
 */
package com.ixtafen.policy;

public final class R$xml {
    public static final int network_security_config = 2132213769;
}
