package com.ixtafen.color;

import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;

/**
 * Taps on the ten cells of the palette editor (PaletteActivity): the tapped cell is the one the
 * picker edits, so the picker starts from its colour; an empty cell is selected for a new colour.
 */
public final class MainNavHandler implements ColorSelectionListener {
    public final PaletteActivity activity;

    public MainNavHandler(PaletteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(ColorItem item, int index) {
        activity.colorPicker.setPrevColor(item.color1);
    }

    @Override
    public void onSelectIndex(int index) {
        activity.colorGroupLayout.clearSelection();
        activity.colorGroupLayout.circles[index].setSelected(true);
        activity.colorGroupLayout.selectPosition = index;
        activity.colorPicker.setPrevColor(0);
    }

    @Override
    public void onReset() {
    }
}
