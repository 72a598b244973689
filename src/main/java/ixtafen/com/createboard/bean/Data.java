/*
 * Carries one snapshot of a board from producer to consumer: grid size, offsets, per-cell fill
 * flags, line flag arrays, piece size, a fill count, an ordering list and a fill bitmap. Each
 * value is set in the constructor and can be read or replaced through plain accessors. Nothing is
 * validated or derived here.
 */
package ixtafen.com.createboard.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Data {
    private int rows;
    private int columns;
    private int rowOffset;
    private int columnOffset;
    private int offsetX;
    private int offsetY;
    /**
     * One flag per cell. Its dimensions are whatever the caller built and are not checked against
     * rows and columns.
     */
    private boolean[][] fills;
    /**
     * Three-dimensional flag arrays for row lines and column lines. No shape is enforced here.
     */
    private boolean[][][] rowLines;
    private boolean[][][] columnLines;
    private float pieceSize;
    private int fillNum;
    private ArrayList<Long> order;
    private Bitmap fillBitmap;

    /**
     * The arrays, the list and the bitmap are stored by reference, not copied, so later writes by
     * the caller show through the getters and the reverse.
     */
    public Data(int rows, int columns,
                int rowOffset, int columnOffset,
                boolean[][] fills,
                boolean[][][] rowLines,
                boolean[][][] columnLines,
                float pieceSize,
                int offsetX, int offsetY,
                int fillNum,
                ArrayList<Long> order,
                Bitmap fillBitmap) {
        this.rows = rows;
        this.columns = columns;
        this.rowOffset = rowOffset;
        this.columnOffset = columnOffset;
        this.fills = fills;
        this.rowLines = rowLines;
        this.columnLines = columnLines;
        this.pieceSize = pieceSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.fillNum = fillNum;
        this.order = order;
        this.fillBitmap = fillBitmap;
    }

    public boolean[][][] getColumnLines() {
        return columnLines;
    }

    public int getColumnOffset() {
        return columnOffset;
    }

    public int getColumns() {
        return columns;
    }

    public Bitmap getFillBitmap() {
        return fillBitmap;
    }

    public int getFillNum() {
        return fillNum;
    }

    /**
     * Returns the live array, so edits made through it change this object's state.
     */
    public boolean[][] getFills() {
        return fills;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Returns the same list object, not a copy.
     */
    public ArrayList<Long> getOrder() {
        return order;
    }

    public float getPieceSize() {
        return pieceSize;
    }

    public boolean[][][] getRowLines() {
        return rowLines;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public int getRows() {
        return rows;
    }

    public void setColumnLines(boolean[][][] columnLines) {
        this.columnLines = columnLines;
    }

    public void setColumnOffset(int columnOffset) {
        this.columnOffset = columnOffset;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Replaces only the reference; the previous bitmap is not touched.
     */
    public void setFillBitmap(Bitmap fillBitmap) {
        this.fillBitmap = fillBitmap;
    }

    public void setFillNum(int fillNum) {
        this.fillNum = fillNum;
    }

    public void setFills(boolean[][] fills) {
        this.fills = fills;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOrder(ArrayList<Long> order) {
        this.order = order;
    }

    public void setPieceSize(float pieceSize) {
        this.pieceSize = pieceSize;
    }

    public void setRowLines(boolean[][][] rowLines) {
        this.rowLines = rowLines;
    }

    public void setRowOffset(int rowOffset) {
        this.rowOffset = rowOffset;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
