// Stand-in for the older ad SDK of the publisher family (com.yifants.sdk SDKAgent; outside code, not
// on Maven Central): only the members the app calls. Every placement has an ad ready; showing one
// shows nothing and reports its display, its reward (video) and its close to the listener.
package com.yifants.sdk;

import android.os.Handler;
import android.os.Looper;
import com.yifants.ads.model.AdBase;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKAgent {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Online parameters; there is no config server here, so unset keys read as "". */
    public static final Map<String, String> onlineParams = new ConcurrentHashMap<>();
    private static AdListener adListener;

    public static void setAdListener(AdListener listener) { adListener = listener; }

    public static boolean hasVideo(String page) { return true; }

    public static boolean hasInterstitial(String page) { return true; }

    /** Shows nothing: reports the display, the reward and the close of a video. */
    public static void showVideo(final String page) {
        final AdBase ad = new AdBase("sdkagent", "video", page, "");
        MAIN.post(() -> {
            AdListener l = adListener;
            if (l == null) return;
            l.onAdShow(ad);
            l.onRewarded(ad);
            l.onAdClosed(ad);
        });
    }

    public static String getOnlineParam(String key) {
        String value = onlineParams.get(key);
        return value == null ? "" : value;
    }
}
