// Stand-in for Unity Ads' SCAR adapter load listener (IScarLoadListener) under a renamed name.
package app.adsapi;

public interface AdLoadListener {
    void onAdLoaded();
}
