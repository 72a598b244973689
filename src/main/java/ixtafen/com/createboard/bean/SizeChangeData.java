/*
 * Records a grid's size (rows, columns), its row and column offsets, and a pending move
 * (offsetRow, offsetColumn) as public mutable ints. equals compares all six values. isSizeChange
 * compares only the first four against given numbers, and isMoved checks the move alone, so a pure
 * move and a resize can be told apart. reset overwrites all six at once.
 */
package ixtafen.com.createboard.bean;

public class SizeChangeData {
    public int rows;
    public int columns;
    public int rowOffset;
    public int columnOffset;
    public int offsetRow;
    public int offsetColumn;

    public SizeChangeData(int rows, int columns, int rowOffset, int columnOffset, int offsetRow, int offsetColumn) {
        this.rows = rows;
        this.columns = columns;
        this.rowOffset = rowOffset;
        this.columnOffset = columnOffset;
        this.offsetRow = offsetRow;
        this.offsetColumn = offsetColumn;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SizeChangeData) {
            SizeChangeData data = (SizeChangeData) o;
            return rows == data.rows
                    && columns == data.columns
                    && rowOffset == data.rowOffset
                    && columnOffset == data.columnOffset
                    && offsetRow == data.offsetRow
                    && offsetColumn == data.offsetColumn;
        }
        // Any other type falls through to Object.equals, which is identity, so the result is false
        // for non-SizeChangeData arguments and for null.
        return super.equals(o);
    }

    public int getColumnOffset() {
        return columnOffset;
    }

    public int getColumns() {
        return columns;
    }

    public int getOffsetColumn() {
        return offsetColumn;
    }

    public int getOffsetRow() {
        return offsetRow;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public int getRows() {
        return rows;
    }

    public boolean isMoved() {
        // Example: offsets (0, 2) count as moved; (0, 0) do not.
        return offsetRow != 0 || offsetColumn != 0;
    }

    public boolean isSizeChange(int rows, int columns, int rowOffset, int columnOffset) {
        // offsetRow and offsetColumn are ignored, so a move with an unchanged size returns false.
        return this.rows != rows
                || this.columns != columns
                || this.rowOffset != rowOffset
                || this.columnOffset != columnOffset;
    }

    /**
     * Lets one instance be reused instead of allocated; all six fields are replaced together.
     */
    public void reset(int rows, int columns, int rowOffset, int columnOffset, int offsetRow, int offsetColumn) {
        this.rows = rows;
        this.columns = columns;
        this.rowOffset = rowOffset;
        this.columnOffset = columnOffset;
        this.offsetRow = offsetRow;
        this.offsetColumn = offsetColumn;
    }

    public void setColumnOffset(int columnOffset) {
        this.columnOffset = columnOffset;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setOffsetColumn(int offsetColumn) {
        this.offsetColumn = offsetColumn;
    }

    public void setOffsetRow(int offsetRow) {
        this.offsetRow = offsetRow;
    }

    public void setRowOffset(int rowOffset) {
        this.rowOffset = rowOffset;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
