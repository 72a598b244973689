// Stand-in for InMobi SDK (not on Maven Central): a banner; its event step does nothing here.
package com.inmobi.ads;

public class InMobiBanner {
    public static void a(InMobiBanner banner, app.banner.BannerEvent event) {
    }

    public byte[] response;

    // Keeps the ad response the banner is handed (there is no ad server to render it from).
    public static void a(InMobiBanner banner, byte[] response) {
        banner.response = response;
    }
}
