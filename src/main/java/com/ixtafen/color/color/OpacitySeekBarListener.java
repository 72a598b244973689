/*
 * Seek-bar listener for brush opacity. While the user drags in draw mode, it shows a brush preview
 * faded to the chosen opacity. On release it applies the opacity to the paint board, stores it in
 * the fragment's opacity stops and saves it to default shared preferences under a per-brush key.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import app.brush2.ToolMode;
import app.brush.MathUtils2;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Color2Fragment fragment;

    public OpacitySeekBarListener(Color2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && fragment.toolController.mode == ToolMode.DRAW) {
            // Progress from 0 to max is remapped onto 0.1..1.0, so the lowest setting still leaves
            // the preview visible.
            float opacity = (float) MathUtils2.remap(progress, 0.0, seekBar.getMax(), 0.1, 1.0);
            fragment.brushPreviewViewContainer.setVisibility(View.VISIBLE);
            fragment.brushPreviewView.setAlpha(opacity);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The preview container appears on touch only in draw mode; other modes show nothing while
        // dragging.
        if (fragment.toolController.mode == ToolMode.DRAW) {
            fragment.brushPreviewViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        final Color2Fragment fragment = this.fragment;
        // Without a paint board nothing is applied or saved, but the preview is still hidden so it
        // does not stay on screen after release.
        if (fragment.paintBoard == null) {
            fragment.brushPreviewViewContainer.setVisibility(View.GONE);
            return;
        }
        final float opacity = (float) MathUtils2
                .remap(seekBar.getProgress(), 0.0, seekBar.getMax(), 0.1, 1.0);
        if (fragment.paintBoard != null) {
            fragment.paintBoard.setDrawingAlpha(opacity);
        }
        // Only index 1 of opacityStops is replaced; the other entries keep their values.
        fragment.opacityStops[1] = opacity;
        fragment.brushPreviewViewContainer.setVisibility(View.GONE);
        final Activity activity = fragment.getActivity();

        // The key is built from the brush key and the text opacity, so each brush keeps its own
        // saved value.
        String key = androidx.compose.runtime.changelist.StringHelpers.appendBoth(new StringBuilder(), fragment.brushKey, "opacity");
        // apply() writes the preference in the background instead of blocking the UI thread.
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putFloat(key, opacity)
                .apply();
    }
}
