package encoder.layout;

/**
 * Copies the geometry of another info and adds a scale factor.
 */
public final class ScaledSymbolInfo extends AdImpressionInfo {
  public final double scale;

  public ScaledSymbolInfo(AdImpressionInfo info, double scale) {
    super(info.width, info.height, info.offsetX, info.offsetY);
    this.scale = scale;
  }
}
