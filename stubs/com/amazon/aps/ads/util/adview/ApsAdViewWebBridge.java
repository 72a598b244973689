// Stand-in for Amazon APS's ad web bridge: its renamed script step; no APS ad view runs here.
package com.amazon.aps.ads.util.adview;

public class ApsAdViewWebBridge {
    public static void a(ApsAdViewWebBridge bridge, String script) {
    }
}
