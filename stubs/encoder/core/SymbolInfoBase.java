// Stands in for ZXing's Data Matrix SymbolInfo (renamed encoder.core.SymbolInfoBase): a symbol size and its
// data capacity; lookup picks the symbol from ZXing's own table.
package encoder.core;

import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public class SymbolInfoBase {
    public final int capacity;
    public final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    public final int dataRegions;
    public final int blockData;
    public final int blockError;
    public final boolean rectangular;

    public SymbolInfoBase(int dataCapacity, int errorCodewords, int matrixWidth, int matrixHeight, int dataRegions,
            int blockData, int blockError, boolean rectangular) {
        this.capacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.blockData = blockData;
        this.blockError = blockError;
        this.rectangular = rectangular;
    }

    /** Data codewords of interleaved block [index]. */
    public int getCapacity(int index) {
        return blockData;
    }

    /** Number of interleaved blocks. */
    public int getBlockCount() {
        return capacity / blockData;
    }

    /** The smallest symbol of the shape that holds [length] data codewords; throws IllegalArgumentException when none does. */
    public static SymbolInfoBase lookup(int length, SymbolShape shape) {
        SymbolInfo info = SymbolInfo.lookup(length, SymbolShapeHint.values()[shape.ordinal()]);
        int regions = (info.getSymbolDataWidth() / info.matrixWidth) * (info.getSymbolDataHeight() / info.matrixHeight);
        boolean rectangular = info.getSymbolWidth() != info.getSymbolHeight();
        if (info.getInterleavedBlockCount() == 10) {
            return new SymbolInfoSquare(info.getDataCapacity(), info.getErrorCodewords(), info.matrixWidth,
                info.matrixHeight, regions, -1, info.getErrorLengthForInterleavedBlock(1), rectangular);
        }
        return new SymbolInfoBase(info.getDataCapacity(), info.getErrorCodewords(), info.matrixWidth,
            info.matrixHeight, regions, info.getDataLengthForInterleavedBlock(1),
            info.getErrorLengthForInterleavedBlock(1), rectangular);
    }
}
