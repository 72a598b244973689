// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.adapter;

/** The Google ads bridge the SCAR loaders use (no members are called). */
public class ScarAdapter {
}
