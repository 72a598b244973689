// Stand-in for Vungle SDK internals under their renamed names: the deferred lookup step; no SDK runs here.
package com.vungle.ads.internal;

import adsupport.SdkHandle;

public class VungleInternal {
    public static Object b(SdkHandle handle) {
        return null;
    }
}
