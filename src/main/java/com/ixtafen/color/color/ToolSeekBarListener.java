/*
 * Handles a tool's size seek bar. While the user drags, the normalized progress is saved to the
 * ToolItem and the brush preview is resized from the current brush's size range. When the drag
 * starts the preview is shown at the board's scale, and when it ends the normalized size goes to
 * the tint view and the first opacity stop, and the preview is hidden.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.SeekBar;

import app.brush.MathUtils2;
import app.brush2.ToolItem;
import com.ixtafen.paintboard.Brush;

public final class ToolSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ToolAdapter adapter;
    public final ToolItem tool;

    public ToolSeekBarListener(ToolAdapter adapter, ToolItem tool) {
        this.adapter = adapter;
        this.tool = tool;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code, such as those from binding or the layout listener, are
        // ignored here, so only user drags overwrite tool.progress or show the preview.
        if (fromUser && adapter.fragment.paintBoard.getBrush() != null) {
            final float max = seekBar.getMax();
            // Maps progress from 0..max to 0..1; with a max of 100, progress 25 gives p of 0.25.
            float p = MathUtils2.remapFloat(progress, 0, max, 0, 1);
            tool.progress = p;
            Color2Fragment fragment = adapter.fragment;
            Brush brush = fragment.paintBoard.getBrush();
            float minSize = brush.minSize;
            // The preview size is derived from the current brush's minimum and maximum size and p.
            float size = android.support.v4.media.session.JoinHelpers.scaledDiffPlus(brush.maxSize, minSize, p, minSize);
            fragment.brushPreviewViewContainer.setVisibility(View.VISIBLE);
            fragment.brushPreviewView.setSize(size);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Color2Fragment fragment = adapter.fragment;
        fragment.brushPreviewViewContainer.setVisibility(View.VISIBLE);
        fragment.brushPreviewView.setDisplayScale(fragment.paintBoard.getScale());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no tint view the method returns before hiding the preview, so the container stays
        // visible.
        if (adapter.fragment.tintView == null) {
            return;
        }
        final float max = seekBar.getMax();
        float v = (float) seekBar.getProgress();
        float s = MathUtils2.remapFloat(v, 0, max, 0, 1);
        TintView tintView = adapter.fragment.tintView;
        if(tintView != null) {
            tintView.setDrawingScaledSize(s);
        }
        // The same normalized value sent to the tint view is stored as the fragment's first
        // opacity stop.
        adapter.fragment.opacityStops[0] = s;
        adapter.fragment.brushPreviewViewContainer.setVisibility(View.GONE);
    }
}
