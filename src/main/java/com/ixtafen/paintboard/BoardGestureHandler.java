/*
 * GestureHandler whose board gets invalidated when a touch passes slop; contextBoard supplies the
 * touch slop.
 */
package com.ixtafen.paintboard;

public final class BoardGestureHandler extends GestureHandler {
    public final PaintBoard board;

    public BoardGestureHandler(PaintBoard board, PaintBoard contextBoard) {
        super(contextBoard);
        this.board = board;
    }
}
