// Stand-in for Unity Ads' SCAR interstitial ad (the loaded ad kept per placement); no ad network here.
package app.ads.interstitial;

public class InterstitialAdHandler {
}
