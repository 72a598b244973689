// Stand-in for Moloco SDK: a rewarded interstitial ad.
package com.moloco.sdk.publisher;

public interface RewardedInterstitialAd {
}
