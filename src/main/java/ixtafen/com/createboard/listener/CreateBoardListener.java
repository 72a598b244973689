/*
 * Callbacks a board sends its host: picked color, adjust cancel, size text, undo/redo button state
 * and auto-save.
 */
package ixtafen.com.createboard.listener;

public interface CreateBoardListener {

    void onPickColor(int color);

    void cancelAdjust();

    void updateSize(CharSequence text);

    void clickableUndo();

    void unClickableRedo();

    void clickableRedo();

    void autoSave();
}
