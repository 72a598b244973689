package com.ixtafen.paintboard;

/**
 * Told when a stroke or fill has been added to the board's undo history.
 */
public interface BoardListener {
    void onUndoAdded(PaintBoard board);
}
