/*
 * Immutable row and column pair, fixed when the constructor runs.
 */
package app.game.board;

public final class Cell
{
    public Cell(int i, int j)
    {
        row =i;
        column =j;
    }

    public final int row;

    public final int column;

}
