/*
 * Click handler for one option in a bottom-sheet list that sets the draw view's symmetry and
 * mirror. selectedViews is a one-slot holder, shared by all options, for the current choice.
 * Tapping an unselected option moves selection and tint to it and copies its pair from colorPairs
 * into the draw view. It then disables every option and posts the dialog runnable 100 ms later.
 */
package com.ixtafen.color.create;

import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.inapp.incolor.R;
import ui.DismissRunnable;

public final class PaletteColorClickListener implements View.OnClickListener {
    public final ImageView[] selectedViews;
    public final ImageView[] paletteViews;
    public final BottomSheetDialog runnableCallback;
    public final Pair[] colorPairs;
    public final int colorIndex;
    public final ImageView selectedView;
    public final DrawActivity activity;

    public PaletteColorClickListener(DrawActivity activity, int colorIndex, ImageView[] selectedViews, ImageView selectedView, ImageView[] paletteViews, Pair[] colorPairs, BottomSheetDialog runnableCallback) {
        this.activity = activity;
        this.colorIndex = colorIndex;
        this.selectedViews = selectedViews;
        this.selectedView = selectedView;
        this.paletteViews = paletteViews;
        this.colorPairs = colorPairs;
        this.runnableCallback = runnableCallback;
    }

    @Override
    public void onClick(View v) {
        DrawActivity activity1 = this.activity;
        // Tapping the option that is already selected does nothing.
        if (!v.isSelected()) {
            activity1.symmetryIndex = colorIndex;

            selectedViews[0].setSelected(false);
            selectedViews[0].setColorFilter((ColorFilter) null);
            selectedViews[0] = selectedView;

            v.setSelected(true);
            ((ImageView) v).setColorFilter(activity1.getResources().getColor(R.color.colorPrimary2));

            for (ImageView v1 : paletteViews)
                v1.setOnClickListener(null);

            DrawView drawView = activity1.drawView;
            // Each colorPairs entry must hold an Integer first and a Boolean second, or these
            // casts throw.
            drawView.symmetry = ((Integer) colorPairs[colorIndex].first).intValue();
            drawView.mirror = ((Boolean) colorPairs[colorIndex].second).booleanValue();

            v.postDelayed(new DismissRunnable(runnableCallback, 0), 100L);
        }
    }
}
