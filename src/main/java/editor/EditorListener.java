package editor;

/**
 * The host of the pixel-art board (CreateBoardView.setListener); the board reaches the host
 * screen through it.
 */
public interface EditorListener {
}
