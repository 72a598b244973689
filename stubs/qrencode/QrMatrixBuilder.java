// Stands in for ZXing's QR MatrixUtil, MaskUtil rule 1 and the encoder's alphanumeric table (renamed
// qrencode.QrMatrixBuilder); the matrix itself is built by ZXing's MatrixUtil.
package qrencode;

import bits.BitBuffer;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.QrMatrixAccess;
import qrmode.SymbolVersion;

public final class QrMatrixBuilder {
    /** Code of each character below 96 in alphanumeric mode, -1 for characters that mode lacks. */
    public static final int[] alphanumericTable = new int[96];

    static {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        java.util.Arrays.fill(alphanumericTable, -1);
        for (int i = 0; i < chars.length(); i++) {
            alphanumericTable[chars.charAt(i)] = i;
        }
    }

    private QrMatrixBuilder() {
    }

    /** Fills the grid with the function patterns, format and version info and the masked data bits. Level is 1..4 for L, M, Q, H. */
    public static void build(BitBuffer data, int level, SymbolVersion version, int mask, ModuleGrid grid)
            throws WriterException {
        QrMatrixAccess.buildMatrix(data.bits, ErrorCorrectionLevel.values()[level - 1], version.version, mask,
            grid.matrix);
    }

    /** Penalty for runs of five or more same-coloured modules in rows (or columns): 3 plus one per module past five. */
    public static int adjacentPenalty(ModuleGrid grid, boolean horizontal) {
        int penalty = 0;
        int outer = horizontal ? grid.height : grid.width;
        int inner = horizontal ? grid.width : grid.height;
        byte[][] cells = grid.cells;
        for (int i = 0; i < outer; i++) {
            int run = 0;
            int prev = -1;
            for (int j = 0; j < inner; j++) {
                int bit = horizontal ? cells[i][j] : cells[j][i];
                if (bit == prev) {
                    run++;
                } else {
                    if (run >= 5) {
                        penalty += 3 + (run - 5);
                    }
                    run = 1;
                    prev = bit;
                }
            }
            if (run >= 5) {
                penalty += 3 + (run - 5);
            }
        }
        return penalty;
    }
}
