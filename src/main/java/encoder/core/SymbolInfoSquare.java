/*
 * Square symbol info with ten blocks. Blocks at index 8 or below hold 156, and later blocks hold
 * 155.
 */
package encoder.core;

public final class SymbolInfoSquare extends SymbolInfoBase {
  @Override
  public final int getCapacity(int index) {
    return index <= 8 ? 156 : 155;
  }

  @Override
  public final int getBlockCount() {
    return 10;
  }

  public SymbolInfoSquare(int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight, int dataRegions, int blockData, int blockError, boolean rectangular) {
    super(dataCapacity, errorCodewords, matrixWidth, matrixHeight, dataRegions, blockData, blockError, rectangular);
  }
}
