// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package com.unity3d.services.ads.gmascar.handlers;

/** Receives the rewarded ad's events (no members are called). */
public class ScarRewardedAdHandler {
}
