// Stand-in for Amazon APS's InMobi adapter: its SDK-initialization step; no InMobi SDK runs here, so nothing is initialized.
package com.amazon.aps_inmobi_adapter;

import android.content.Context;

import com.amazon.aps.bidder.listeners.ApsBidderSDKInitializationListener;
import com.amazon.aps.shared.util.ApsResult;

public class ApsInMobiAdapter {
    public static Object b(ApsInMobiAdapter adapter, Context context, String accountId, ApsBidderSDKInitializationListener listener) {
        return null;
    }

    /** The adapter's renamed steps for a finished APS task; no InMobi SDK runs here, so nothing is done. */
    public static void c(ApsResult result, String data) {
    }

    public static void d(ApsResult result, Object data) {
    }
}
