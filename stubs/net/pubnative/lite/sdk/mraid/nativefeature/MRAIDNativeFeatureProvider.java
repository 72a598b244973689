// Stand-in for HyBid's MRAID native-feature provider (not on Maven Central): its renamed deferred step does nothing here.
package net.pubnative.lite.sdk.mraid.nativefeature;

public class MRAIDNativeFeatureProvider {
    public static void b(MRAIDNativeFeatureProvider provider, String value) {
    }
}
