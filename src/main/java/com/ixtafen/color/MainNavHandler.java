package com.ixtafen.color;

import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;

/**
 * A handler holding one host object (the shrinker merged several into this class). As the palette
 * editor's cell listener (host: PaletteActivity): the tapped cell is the one the picker edits, so
 * the picker starts from its colour; an empty cell is selected for a new colour.
 */
public final class MainNavHandler implements ColorSelectionListener {
    public final Object host;

    public MainNavHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onColorChanged(ColorItem item, int index) {
        PaletteActivity activity = (PaletteActivity) host;
        activity.colorPicker.setPrevColor(item.color1);
    }

    @Override
    public void onSelectIndex(int index) {
        PaletteActivity activity = (PaletteActivity) host;
        activity.colorGroupLayout.clearSelection();
        activity.colorGroupLayout.circles[index].setSelected(true);
        activity.colorGroupLayout.selectPosition = index;
        activity.colorPicker.setPrevColor(0);
    }

    @Override
    public void onReset() {
    }
}
