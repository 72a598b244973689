// Stand-in for Amazon Publisher Services (DTB) bidding (not served by Maven Central; the real one
// bids over the network): only the members the app calls. No bid is had here: every bid request
// fails with no fill, so the banner loads without one.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final DTBAdNetworkInfo networkInfo;
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) { this.networkInfo = networkInfo; }

    public void setSizes(DTBAdSize... sizes) { this.sizes.addAll(Arrays.asList(sizes)); }

    /** Answers on the main looper with no fill. */
    public void loadAd(final DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid here")));
    }
}
