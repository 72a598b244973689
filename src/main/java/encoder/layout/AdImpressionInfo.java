package encoder.layout;

/**
 * What an ad event reports: the ad's type ("video", "interstitial", "banner" ...) and its ad unit.
 */
public class AdImpressionInfo {
  public final String adType;
  public final String adUnit;

  public AdImpressionInfo(String adType, String adUnit) {
    this.adType = adType;
    this.adUnit = adUnit;
  }
}
