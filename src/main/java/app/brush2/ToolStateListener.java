/*
 * Receives a numeric tool type and a flag; TintTouchListener sends types 1, 2 and 3 after edits.
 */
package app.brush2;

public interface ToolStateListener {
    void onStateChanged(int toolType, boolean state);
}
