// Stand-in for Chartboost SDK (not on Maven Central): its start-up step under the renamed name; nothing starts here.
package com.chartboost.sdk;

import android.content.Context;

public final class Chartboost {
    public static void a(Context context) {
    }
}
