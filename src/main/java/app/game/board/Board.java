/*
 * Two boards are equal only if their flagged values match; flagged boards then compare only their
 * Metrics state, and unflagged boards compare their cells lists by size and membership, ignoring
 * order.
 */
package app.game.board;

import java.util.List;

public final class Board
{

     public List
             cells;
     public boolean
             flagged;

    public Metrics state;

    @Override
    public final boolean equals(final Object object) {

        return (object instanceof Board) &&
                (flagged == ((Board)object).flagged) &&
                (
                        flagged ?

                                state.equals(((Board)object).state)
                                :

                                (cells.size() == ((Board)object).cells.size()) &&

                                        cells.stream()

                                                .allMatch(((Board)object).cells::contains)
                 );

    }
}
