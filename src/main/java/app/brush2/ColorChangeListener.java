/*
 * Callback that reports a newly chosen ColorItem together with its integer index.
 */
package app.brush2;

public interface ColorChangeListener {
    void onColorChanged(ColorItem newColor, int index);
}
