/*
 * Gesture states held by the zoom, drag and fling handlers.
 */
package app.brush2;

public enum TouchMode {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
