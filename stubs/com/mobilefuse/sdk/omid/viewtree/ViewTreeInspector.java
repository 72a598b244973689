// Stand-in for the MobileFuse SDK's Open Measurement view-tree inspector (no measurement here): the
// merged runnable net.pubnative.lite.sdk.network.DispatchRunnable (case 7) runs its pass, which does nothing.
package com.mobilefuse.sdk.omid.viewtree;

public class ViewTreeInspector {
    public static void a(ViewTreeInspector inspector) {
    }
}
