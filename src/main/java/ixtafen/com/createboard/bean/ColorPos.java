/*
 * Holds one board cell's row, column, color and bucket-tag flags, and converts them to and from a
 * single long. The long constructor and getValue are inverses over the layout described at that
 * constructor. oldColor is kept only in the object and is lost in a round trip through the long.
 */
package ixtafen.com.createboard.bean;

public class ColorPos {

    private static final long TAG_MASK = 0xff00000000000000L;
    /**
     * Tag bits are flags that can be combined: the start and bucket flags are OR-ed in, while
     * setEndTag replaces the whole tag.
     */
    public static final char TAG_BUCKET_START = 1;
    public static final char TAG_BUCKET_END = 1 << 1;
    public static final char TAG_BUCKET = 1 << 2;

    /**
     * Row and column each get 12 bits, so only values 0-4095 survive a round trip through the
     * long.
     */
    private static final long COLUMN_MASK = 0x0000fff00000000L;
    private static final long ROW_MASK = 0x00fff00000000000L;
    private static final int ALPHA_MASK = 0xff000000;
    private static final long COLOR_MASK = 0xffffffL;

    public short row;
    public short column;
    private char tag;
    private int color;
    private int oldColor;

    // Packed layout: tag in bits 56-63, row in 44-55, column in 32-43, ARGB color in 0-31
    public ColorPos(long value){
        color = (int) (value & COLOR_MASK);
        // ALPHA_MASK widens to a long with its high bits set, but the compound assignment narrows
        // the result back to int, so only bits 24-31 of value end up as alpha.
        color |= (value & ALPHA_MASK);
        row = (short) ((value & ROW_MASK) >> 44);
        column = (short) ((value & COLUMN_MASK) >> 32);
        tag = (char) ((value & TAG_MASK) >> 56);
    }

    public ColorPos(short row, short column) {
        this.row = row;
        this.column = column;
    }

    public ColorPos(short row, short column, int color) {
        this.row = row;
        this.column = column;
        this.color = color;
    }

    public ColorPos(short row, short column, int color, char tag) {
        this.row = row;
        this.column = column;
        this.color = color;
        this.tag = tag;
    }

    public void clearBucketTag(){
        // Zeroes every flag, not only the bucket bit.
        tag = 0;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is row and column only, so two cells with different colors or tags are equal;
        // UndoRedoBean relies on this through List.contains.
        return  o instanceof ColorPos
                && ((ColorPos) o).row == row
                && ((ColorPos) o).column == column;
    }

    public int getColor() {
        return color;
    }

    public short getColumn() {
        return column;
    }

    public int getOldColor() {
        return oldColor;
    }

    public short getRow() {
        return row;
    }

    public long getValue(){
        long value = ((long)row) << 44;
        value |= ((long)column) << 32;
        value |= color & COLOR_MASK;
        // Shifting with >>> before widening keeps the alpha byte from sign-extending into the row,
        // column and tag bits.
        value |= ((long)(color >>> 24)) << 24;
        value |= (long) tag << 56;
        return value;
    }

    public boolean isBucketTag() {
        // 7 covers all three flag bits, so any of start, end or bucket counts.
        return (tag & 7) != 0;
    }

    public boolean isEndTag() {
        return (tag & TAG_BUCKET_END) == TAG_BUCKET_END;
    }

    public boolean isStartTag() {
        return (tag & TAG_BUCKET_START) == TAG_BUCKET_START;
    }

    public boolean resetPos(short offsetX, short offsetY){
        // Returns true and leaves the cell untouched when it is already outside 0-384. The range
        // is checked before the shift, so the shifted position may leave that range: row 380 with
        // offsetX 10 becomes 390 and the call returns false.
        if(column < 0 || column > 384 || row < 0 || row > 384){
            return true;
        }
        row += offsetX;
        column += offsetY;
        return false;
    }

    public void setBucketTag() {
        tag |= TAG_BUCKET;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColumn(short column) {
        this.column = column;
    }

    public void setEndTag() {
        // Assigns rather than ORs, so any start or bucket flag already set is cleared.
        tag = TAG_BUCKET_END;
    }

    public void setOldColor(int oldColor) {
        this.oldColor = oldColor;
    }

    public void setRow(short row) {
        this.row = row;
    }

    public void setStartTag() {
        tag |= TAG_BUCKET_START;
    }
}
