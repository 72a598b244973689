// Stand-in for InMobi's audio ad (not on Maven Central; it reaches InMobi's servers): its deferred step does nothing here.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
