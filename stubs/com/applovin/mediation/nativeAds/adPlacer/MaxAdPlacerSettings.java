// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.TreeSet;

public class MaxAdPlacerSettings {
    private final String adUnitId;
    private final TreeSet<Integer> fixedPositions = new TreeSet<>();
    private int repeatingInterval;
    private int maxAdCount = 256;

    public MaxAdPlacerSettings(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public void addFixedPosition(int position) { fixedPositions.add(position); }
    public TreeSet<Integer> getFixedPositions() { return fixedPositions; }
    public void setRepeatingInterval(int interval) { repeatingInterval = interval; }
    public int getRepeatingInterval() { return repeatingInterval; }
    public void setMaxAdCount(int count) { maxAdCount = count; }
    public int getMaxAdCount() { return maxAdCount; }
}
