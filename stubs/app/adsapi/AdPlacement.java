// Stand-in for Unity Ads' SCAR ad metadata: the placement an ad is loaded for.
package app.adsapi;

public class AdPlacement {
    public final String placementId;

    public AdPlacement(String placementId) {
        this.placementId = placementId;
    }
}
