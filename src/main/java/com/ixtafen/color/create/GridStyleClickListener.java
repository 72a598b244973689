/*
 * Click handler for one button in a group of grid-style buttons that acts as a toggle group.
 * Tapping the selected button turns the overlay off and disables the density and alpha bars.
 * Tapping any other button clears every selection, selects the tapped one, applies its style and
 * enables both bars.
 */
package com.ixtafen.color.create;

import android.view.View;
import android.widget.SeekBar;

import ui.OverlayType;

public final class GridStyleClickListener implements View.OnClickListener {
    public final SeekBar gridSeekBar;
    public final int styleIndex;
    public final View[] gridStyleViews;
    public final SeekBar alphaSeekBar;
    public final DrawActivity activity;

    public GridStyleClickListener(DrawActivity activity, SeekBar gridSeekBar, SeekBar alphaSeekBar, View[] gridStyleViews, int styleIndex) {
        this.activity = activity;
        this.gridSeekBar = gridSeekBar;
        this.alphaSeekBar = alphaSeekBar;
        this.gridStyleViews = gridStyleViews;
        this.styleIndex = styleIndex;
    }

    @Override
    public void onClick(View v) {
        DrawActivity activity1 = this.activity;
        if (v.isSelected()) {
            v.setSelected(false);
            activity1.drawView.setGridStyle(OverlayType.CLEAR);
            gridSeekBar.setEnabled(false);
            alphaSeekBar.setEnabled(false);
        } else {
            for (View view : gridStyleViews) {
                view.setSelected(false);
            }

            v.setSelected(true);
            // Index 0 gives GRID, 1 gives CROSS, and any other index falls through to POINTS.
            activity1.drawView.setGridStyle(styleIndex == 0 ? OverlayType.GRID : styleIndex == 1 ? OverlayType.CROSS : OverlayType.POINTS);
            gridSeekBar.setEnabled(true);
            alphaSeekBar.setEnabled(true);
        }
    }
}
