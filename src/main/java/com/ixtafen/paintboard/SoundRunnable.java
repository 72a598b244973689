/*
 * Runs one sound action on the board: mode 0 stops the board's sound, and any other mode plays it
 * with both volume arguments at 1 and sets the board's play flag.
 */
package com.ixtafen.paintboard;

import app.brush.SoundPlayer;

public final class SoundRunnable implements Runnable {
    public final int mode;
    public final PaintBoard board;

    public SoundRunnable(PaintBoard board, int mode) {
        this.mode = mode;
        this.board = board;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SoundPlayer.stop(this.board.sound);
                return;
            default:
                PaintBoard board = this.board;
                SoundPlayer.play(board.sound, 1.0F, 1.0F);
                board.play = true;
        }
    }
}
