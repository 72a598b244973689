// Stands in for ZXing's ByteMatrix (renamed qrencode.ModuleGrid): the QR module grid, kept in ZXing's own
// ByteMatrix so ZXing's matrix builder can fill it.
package qrencode;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class ModuleGrid {
    public final ByteMatrix matrix;
    public final int width;
    public final int height;
    public final byte[][] cells;

    public ModuleGrid(int width, int height, int initial) {
        this.matrix = new ByteMatrix(width, height);
        this.matrix.clear((byte) initial);
        this.width = width;
        this.height = height;
        this.cells = matrix.getArray();
    }

    public byte valueAt(int x, int y) {
        return matrix.get(x, y);
    }
}
