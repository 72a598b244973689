// Stand-in for the Moloco ad SDK's renamed OpenRTB request model h0 (not on Maven Central).
package com.moloco.sdk.internal.ortb.model;

public final class h0 {
}
