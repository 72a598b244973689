// Stand-in for Verve HyBid SDK: the session impression preferences, kept in memory.
package net.pubnative.lite.sdk.prefs;

import java.util.HashMap;
import java.util.Map;

public class SessionImpressionPrefs {
    public final Map<String, Object> values = new HashMap<>();

    public void nukePrefs() {
        values.clear();
    }
}
