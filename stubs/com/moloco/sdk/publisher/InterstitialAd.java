// Stand-in for Moloco SDK: an interstitial ad.
package com.moloco.sdk.publisher;

public interface InterstitialAd {
}
