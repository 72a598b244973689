/*
 * Holds a row and column position plus a checked flag that a listener keeps updated.
 */
package app.ai.generation;

public final class CheckState {
    public boolean checked;
    public final int rowIndex;
    public final int columnIndex;

    public CheckState(int i, int i2) {
        this.rowIndex = i;
        this.columnIndex = i2;
    }
}
