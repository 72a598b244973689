// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extras = new HashMap<>();
    private boolean verbose;
    private boolean muted;

    public void setExtraParameter(String key, String value) { extras.put(key, value); }
    public Map<String, String> getExtraParameters() { return extras; }
    public void setVerboseLogging(boolean verbose) { this.verbose = verbose; }
    public boolean isVerboseLoggingEnabled() { return verbose; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isMuted() { return muted; }
}
