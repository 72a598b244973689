// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public static int dpToPx(Context context, int dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
