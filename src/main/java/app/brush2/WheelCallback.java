package app.brush2;

/**
 * Listener type ColorWheel accepts through setCallback.
 */
public interface WheelCallback {
}
