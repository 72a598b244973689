// Stand-in for Unity Ads' SCAR load listener: told when an ad has loaded.
package app.adsapi;

public interface AdLoadListener {
    void onAdLoaded();
}
