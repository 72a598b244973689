/*
 * Holds one row and column pair as mutable public ints, nothing else.
 */
package ixtafen.com.createboard.bean;

public class Seed {
    public int row;
    public int column;

    public Seed(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
