// Stand-in for Mintegral (MBridge) SDK internals under their renamed names (not on Maven Central): a pipeline component, carried only.
package com.mbridge.msdk.config.component.base;

public class b_2 {
}
