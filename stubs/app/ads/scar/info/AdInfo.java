// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.info;

/** Placement and query info of one ad request: its placement id. */
public class AdInfo {
    public String placementId;
}
