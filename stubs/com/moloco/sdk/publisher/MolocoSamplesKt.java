// Stand-in for Moloco SDK's sample helpers under their renamed names: an ad made with an error is dropped.
package com.moloco.sdk.publisher;

public final class MolocoSamplesKt {
    public static Object h(RewardedInterstitialAd ad, MolocoAdError.AdCreateError error) {
        return null;
    }

    public static Object e(NativeAd ad, MolocoAdError.AdCreateError error) {
        return null;
    }

    public static Object c(InterstitialAd ad, MolocoAdError.AdCreateError error) {
        return null;
    }
}
