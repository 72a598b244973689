// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.info;

/** Placement and query info of one ad request (no members are called). */
public class AdInfo {
}
