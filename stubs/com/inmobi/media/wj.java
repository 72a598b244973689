// Stand-in for InMobi SDK internals under their renamed names: the image click step does nothing here.
package com.inmobi.media;

public class wj {
    public static void a(wj owner, com.inmobi.media.ads.network.inmobiJson.model.Image image, android.view.View view) {
    }
}
