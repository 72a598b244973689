/*
 * Callback that receives a chosen colour together with its slot index.
 */
package com.ixtafen.color.color;

public interface OnColorSelectListener {
  void onColorSelect(ColorWheel.Colors color, int index);
}
