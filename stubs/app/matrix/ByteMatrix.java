// Stands in for the barcode library's bit matrix (ZXing's BitMatrix, renamed) that a barcode
// writer returns; no member of it is called.
package app.matrix;

public class ByteMatrix {

    public boolean[] row;

    public ByteMatrix() {
    }

    public ByteMatrix(boolean[] row) {
        this.row = row;
    }
}
