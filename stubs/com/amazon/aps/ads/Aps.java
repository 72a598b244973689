// Stand-in for Amazon APS (not on Maven Central): its start-up steps under their renamed names; start-up completes at once, nothing is fetched.
package com.amazon.aps.ads;

import android.content.Context;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;

public final class Aps {
    public static void b(ApsInitConfig config, ApsInitializationListener listener, ApsInitializationStatus status) {
        if (listener != null) {
            listener.onInitializationCompleted(status);
        }
    }

    public static Object c(Context context, String appKey) {
        return null;
    }
}
