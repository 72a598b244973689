// Stand-in for the YF data agent's time utilities (not on Maven Central): only the callback type
// that the app's merged callback implements.
package com.fineboost.sdk.dataacqu.utils;

public final class TimeUtils {
    public interface TimeCallback {
        void onCall();
    }
}
