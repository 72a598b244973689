/*
 * Handles the colour panel's three events for the fragment. onReset offers an unlock dialog for
 * the locked palette page in view. onColorChanged applies a picked colour to the tint view, the
 * current swatch, the tone bar, the brush preview, the tool seek bars and the palette, then
 * repaints the opacity and tune bars in that colour. onSelectIndex opens a colour picker seeded
 * with the tint view's colour, and ColorPickCallback writes the result back at the given index.
 */
package com.ixtafen.color.color;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.SeekBar;

import app.brush2.ColorSelectionListener;
import com.inapp.incolor.R;

import java.util.ArrayList;

public final class ColorPanelCallbacks implements ColorSelectionListener {
  public ColorPanelCallbacks(Color2Fragment fragment) {
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public final void onReset() {
    Color2Fragment self = fragment;
    int pageIndex = self.viewPager.getCurrentItem();
    // Each guard below returns quietly and shows no dialog: no adapter, no host activity, an
    // unlocked page, empty unlock text, or a page with no colours.
    if (self.paletteAdapter == null) {
      return;
    }
    if (self.getActivity() == null) {
      return;
    }
    if (!self.isPaletteLocked(pageIndex)) {
      return;
    }
    int[] range = self.resolvePalette(pageIndex);
    String unlockText = com.ixtafen.color.color.ColorGroupActivity.formatRange(range[0], range[1]);
    if (TextUtils.isEmpty(unlockText)) {
      return;
    }
    app.brush2.ColorItem[] colors = self.paletteAdapter.getGroup(pageIndex);
    if (colors == null || colors.length == 0) {
      return;
    }
    final String group;
    // A page index outside tabTitles gets an empty group name instead of throwing.
    if (pageIndex >= 0 && pageIndex < self.tabTitles.size()) {
      group = self.tabTitles.get(pageIndex);
    } else {
      group = "";
    }
    app.util.AppHelper.showUnlockColorsDialog(
        self.getActivity(),
        colors,
        group,
        new app.dispatch.EventTask(self, unlockText, pageIndex, 21)
    );
  }

  @Override
  public final void onColorChanged(app.brush2.ColorItem colorItem, int index) {
    final Color2Fragment self = fragment;
    if (self.tintView == null) {
      return;
    }
    // Each new colour starts with the tune bar centred and opacity at its maximum, and the drawing
    // alpha is set to match.
    self.tuneSeekBar.setProgress(self.tuneSeekBar.getMax() / 2);
    self.opacitySeekBar.setProgress(self.opacitySeekBar.getMax());
    self.paintBoard.setDrawingAlpha(1F);
    if (self.eraserSelected) {
      // types 2 and 3 are passed through, anything else falls back to 3
      int mode;
      int type = colorItem.type;
      if (type != 2) {
        mode = type;
        if (type != 3) {
          mode = 3;
        }
      } else {
        mode = 2;
      }
      self.toolController.setFillType(
          mode
      );
      // Patterned colours turn drag fill off, and plain ones turn it on.
      self.toolController.setDragFillEnabled(!colorItem.isPatterned());
    }
    self.tintView.setColor(colorItem);
    self.currentColor.setColor(colorItem);
    self.syncToneBar(colorItem);
    self.brushPreviewView.setColor(colorItem.color1);
    // restyle every tagged seek bar in the tools panel
    ToolAdapter toolsAdapter = self.toolsAdapter;
    ArrayList<SeekBar> seekBars = new ArrayList<>();
    ToolAdapter.collectSeekBars(toolsAdapter.fragment.toolsContainer, seekBars);
    for (SeekBar bar : seekBars) {
      if (bar.getTag() != null) {
        toolsAdapter.styleSeekBar(bar);
      }
    }
    // The colour is added to the palette adapter only when the pager is off page 0.
    if (self.viewPager.getCurrentItem() != 0) {
      self.paletteAdapter.addColor(colorItem, false, false);
    }
    // Repainting is skipped until the opacity bar has been laid out and has a width. Before that,
    // LayoutListener mode 0 builds the tune bar once its width is known.
    if (self.opacitySeekBar != null && self.opacitySeekBar.getWidth() > 0) {
      final int gridSize = self.getResources().getDimensionPixelSize(R.dimen.alpha_grid_size2);
      final int lastOpacityProgress = self.opacitySeekBar.getProgress();
      self.opacitySeekBar.setProgressDrawable(app.util.AppHelper.createSeekBarThumb(self.opacitySeekBar, gridSize, colorItem.color1));
      Drawable opacityThumb = self.opacitySeekBar.getThumb();
      if (opacityThumb instanceof com.ixtafen.color.OvalOverlayDrawable) {
        com.ixtafen.color.OvalOverlayDrawable overlay = (com.ixtafen.color.OvalOverlayDrawable) opacityThumb;
        overlay.paint.setColor(colorItem.color1);
        overlay.invalidateSelf();
      }
      // Setting the progress to 0 and back makes the bar redraw its new drawable at the saved
      // position, because setting the same value alone may not trigger a redraw.
      self.opacitySeekBar.setProgress(0);
      self.opacitySeekBar.setProgress(lastOpacityProgress);
      // The tune bar gets the same treatment, and its drawable also takes the opacity container's
      // height.
      final int lastTuneProgress = self.tuneSeekBar.getProgress();
      self.tuneSeekBar.setProgressDrawable(
          app.util.AppHelper.createSeekBarProgressDrawable(
              self.tuneSeekBar,
              gridSize,
              colorItem.color1,
              self.opacityContainer.getHeight()
          )
      );
      Drawable tuneThumb = self.tuneSeekBar.getThumb();
      if (tuneThumb instanceof com.ixtafen.color.OvalOverlayDrawable) {
        com.ixtafen.color.OvalOverlayDrawable overlay = (com.ixtafen.color.OvalOverlayDrawable) tuneThumb;
        overlay.paint.setColor(colorItem.color1);
        overlay.invalidateSelf();
      }
      self.tuneSeekBar.setProgress(0);
      self.tuneSeekBar.setProgress(lastTuneProgress);
    }
  }

  @Override
  public final void onSelectIndex(int index) {
    Color2Fragment self = fragment;
    // The callback carries the index, so the picked colour replaces that slot of the shown custom
    // palette.
    ColorPickCallback callback = new ColorPickCallback(this, index);
    com.ixtafen.color.popup.PopupFragment.showColorPicker(
        self.getFragmentManager(),
        callback,
        self.tintView.getColor()
    );
  }
}
