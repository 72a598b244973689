package com.ixtafen.color.color;

import app.brush2.ColorItem;
import com.ixtafen.widget.ColorListener;

/**
 * Receives the picker result for one palette slot.
 */
public final class ColorPickCallback implements ColorListener {
  public ColorPickCallback(ColorPanelCallbacks callbacks, int index) {
    this.callbacks = callbacks;
    this.index = index;
  }
  public final ColorPanelCallbacks callbacks;
  public final int index;

  @Override
  public final void onColorSelected(int color1) {
    Color2Fragment fragment = callbacks.fragment;
    TintView tintView = fragment.tintView;
    // Even without a tint view, the pick is still stored in the custom palette below.
    if (tintView != null) {
      tintView.setColor(color1);
      ColorItem colorItem = new ColorItem(color1);
      fragment.currentColor.setColor(colorItem);
      fragment.brushPreviewView.setColor(color1);
    }
    // The custom palettes are pages 1..customPalettes.length, after the recent colours. On other
    // pages, or with an index past the palette, only the current color changes.
    int position = fragment.viewPager.getCurrentItem() - 1;
    if (position >= 0 && position < fragment.customPalettes.length) {
      ColorItem[] custom = fragment.customPalettes[position];
      if (index < custom.length) {
        custom[index] = new ColorItem(color1);
        // updateColor writes the selected group: the page shown, not the one last picked from.
        app.brush2.ColorGroupAdapter.selectedGroup = position + 1;
        fragment.paletteAdapter.updateColor(custom[index], index);
      }
    }
  }
}
