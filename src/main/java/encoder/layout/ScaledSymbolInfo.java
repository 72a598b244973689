package encoder.layout;

/**
 * Copies another info and adds a scale factor.
 */
public final class ScaledSymbolInfo extends AdImpressionInfo {
  public final double scale;

  public ScaledSymbolInfo(AdImpressionInfo info, double scale) {
    super(info.adType, info.adUnit);
    this.scale = scale;
  }
}
