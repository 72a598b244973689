// Stand-in for Verve HyBid SDK (not on Maven Central): its sound-state warm-up step under the renamed name; nothing is read here.
package net.pubnative.lite.sdk.utils;

import android.content.Context;

public final class SoundUtils {
    public static void a(Context context) {
    }
}
