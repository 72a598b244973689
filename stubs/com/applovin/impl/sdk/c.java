// Stand-in for AppLovin SDK internals under their renamed names: the ad request and ad-received callback shapes.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.b_2;

public class c {
    public static class a_2 {
    }

    public interface c_2 {
        void a(b_2 ad);
    }
}
