// Stand-in for Verve HyBid SDK: its video cache warm-up step under the renamed name; nothing is cached here.
package net.pubnative.lite.sdk.vpaid.utils;

import android.content.Context;

public final class FileUtils {
    public static void a(Context context) {
    }
}
