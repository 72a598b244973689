package app.game.board;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A pixel board as saved and restored: its size and offset in the picture, the filled cells and
 * edges, the view's scale and translation, the placed pixels (packed) and the pixel bitmap.
 */
public final class BoardData {
    public final int rows;
    public final int columns;
    public final int offsetRow;
    public final int offsetCol;
    public final boolean[][] filled;
    public final boolean[][][] verticalEdges;
    public final boolean[][][] horizontalEdges;
    public final float scale;
    public final int translateX;
    public final int translateY;
    public final int pixelCount;
    public final ArrayList pixels;
    public final Bitmap pixelBitmap;

    public BoardData(int rows, int columns, int offsetRow, int offsetCol, boolean[][] filled, boolean[][][] verticalEdges,
            boolean[][][] horizontalEdges, float scale, int translateX, int translateY, int pixelCount, ArrayList pixels,
            Bitmap pixelBitmap) {
        this.rows = rows;
        this.columns = columns;
        this.offsetRow = offsetRow;
        this.offsetCol = offsetCol;
        this.filled = filled;
        this.verticalEdges = verticalEdges;
        this.horizontalEdges = horizontalEdges;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.pixelCount = pixelCount;
        this.pixels = pixels;
        this.pixelBitmap = pixelBitmap;
    }
}
