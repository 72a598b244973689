// Stand-in for the AdSurge ad SDK (not served by Maven Central; the real one reports to its
// servers): only the member the app's ad layer calls. Reports are recorded in memory.
package com.adsurge.adn.managers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdSurgeAdSdk {
    private static final AdSurgeAdSdk INSTANCE = new AdSurgeAdSdk();
    public final List<Map<String, ?>> uploaded = new CopyOnWriteArrayList<>();

    public static AdSurgeAdSdk getInstance() { return INSTANCE; }

    public void uploadInformation(Map<String, ?> information) { uploaded.add(information); }
}
