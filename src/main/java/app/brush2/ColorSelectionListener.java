/*
 * Adds a reset notification and a selected-index notification to the color-change callback.
 */
package app.brush2;

public interface ColorSelectionListener extends ColorChangeListener {
    void onReset();

    void onSelectIndex(int index);
}
