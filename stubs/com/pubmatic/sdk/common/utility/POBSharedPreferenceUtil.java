// Stand-in for PubMatic OpenWrap SDK (not on Maven Central): its preference warm-up step under the renamed name; nothing is read here.
package com.pubmatic.sdk.common.utility;

import android.content.Context;

public final class POBSharedPreferenceUtil {
    public static void b(Context context) {
    }
}
