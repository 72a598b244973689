/*
 * Drives the tune (lightness) bar. While the user drags, the brush preview and current swatch show
 * the tint view's colour at that lightness, but the tint itself doesn't change. On release, the
 * lightness is applied to the tint view and stored in opacityStops[1], and the preview hides.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.SeekBar;

import app.brush.MathUtils2;

public final class TintSeekListener implements SeekBar.OnSeekBarChangeListener {
  public TintSeekListener(Color2Fragment fragment) {
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser) {
      float lightness = MathUtils2.remapFloat(progress, 0f, seekBar.getMax(), 0f, 1f);
      int colorAtLightness = fragment.tintView.colorForLightness(lightness);
      fragment.brushPreviewView.setColor(colorAtLightness);
      app.brush2.ColorItem previewColor = new app.brush2.ColorItem(colorAtLightness);
      fragment.currentColor.setColor(previewColor);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // The preview appears only in draw mode, but onStopTrackingTouch hides it in every mode.
    if (fragment.toolController.mode == app.brush2.ToolMode.DRAW) {
      fragment.brushPreviewViewContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (fragment.tintView == null) {
      return;
    }
    // Only the final position is committed to the tint view, so intermediate drag values never
    // change the stored tint.
    float lightness = MathUtils2.remapFloat(seekBar.getProgress(), 0f, seekBar.getMax(), 0f, 1f);
    fragment.tintView.applyBrightness(lightness);
    fragment.opacityStops[1] = lightness;
    fragment.brushPreviewViewContainer.setVisibility(View.GONE);
  }
}
