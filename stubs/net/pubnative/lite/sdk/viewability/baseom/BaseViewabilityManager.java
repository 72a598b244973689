// Stand-in for Verve (PubNative) HyBid's viewability manager (not on Maven Central): its deferred step under the renamed name does nothing here.
package net.pubnative.lite.sdk.viewability.baseom;

import android.app.Application;

public class BaseViewabilityManager {
    public static void a(BaseViewabilityManager manager, Application application, String partner) {
    }
}
