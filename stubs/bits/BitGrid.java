// Stands in for ZXing's BitMatrix (renamed bits.BitGrid): a width x height grid of on/off cells.
package bits;

public final class BitGrid {
    public final int width;
    public final int height;
    private final boolean[] cells;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new boolean[width * height];
    }

    public void setRegion(int left, int top, int width, int height) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                cells[y * this.width + x] = true;
            }
        }
    }
}
