// Stand-in for Material's CarouselLayoutManager (the Material version the build uses, 1.4.0, has
// no carousel), named by the merged runnable net.pubnative.lite.sdk.network.DispatchRunnable (case 13): its
// renamed internal step does nothing.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void a() {
    }
}
