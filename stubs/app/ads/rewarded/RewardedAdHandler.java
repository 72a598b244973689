// Stand-in for Unity Ads' SCAR rewarded ad (the loaded ad kept per placement); no ad network here.
package app.ads.rewarded;

public class RewardedAdHandler {
}
