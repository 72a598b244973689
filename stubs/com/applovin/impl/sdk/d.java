// Stand-in for AppLovin SDK internals under their renamed names: the ad loader's loaded step; no ad network answers here, so no ad is passed on.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.u_2;

public class d {
    public interface a_2 {
        void a(b_2 ad, String zoneId);
    }

    public static void a(d loader, a_2 listener, c.a_2 request, u_2 spec, b_2 ad, String zoneId) {
    }
}
