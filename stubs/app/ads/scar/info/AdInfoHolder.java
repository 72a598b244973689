// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.info;

/** Holds the ad infos of a factory (no members are called). */
public class AdInfoHolder {
}
